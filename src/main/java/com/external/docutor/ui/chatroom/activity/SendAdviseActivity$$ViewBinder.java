/*
 * Connects the advice screen's title bar, two text inputs, two radio buttons, their radio group
 * and the submit button to the views in the inflated layout. bind finds each required view by its
 * id in source, casts it to the field's declared type and stores it on the target, failing with
 * the quoted field name when a view is absent. unbind sets all seven fields back to null so the
 * target no longer keeps the views once it is torn down.
 */
package com.external.docutor.ui.chatroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class SendAdviseActivity$$ViewBinder<T extends SendAdviseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb_advise, "field 'ntbAdvise'");
    target.ntbAdvise = finder.castView(view, R.id.ntb_advise, "field 'ntbAdvise'");
    view = finder.findRequiredView(source, R.id.et_advise_title, "field 'etAdviseTitle'");
    target.etAdviseTitle = finder.castView(view, R.id.et_advise_title, "field 'etAdviseTitle'");
    view = finder.findRequiredView(source, R.id.et_advise_content, "field 'etAdviseContent'");
    target.etAdviseContent = finder.castView(view, R.id.et_advise_content, "field 'etAdviseContent'");
    // The two buttons are bound as fields of their own because submit reads rbAble's checked state
    // directly, while the group is bound only to attach a change listener.
    view = finder.findRequiredView(source, R.id.rb_able, "field 'rbAble'");
    target.rbAble = finder.castView(view, R.id.rb_able, "field 'rbAble'");
    view = finder.findRequiredView(source, R.id.rb_not_able, "field 'rbNotAble'");
    target.rbNotAble = finder.castView(view, R.id.rb_not_able, "field 'rbNotAble'");
    view = finder.findRequiredView(source, R.id.btn_advise_submit, "field 'btnAdviseSubmit'");
    target.btnAdviseSubmit = finder.castView(view, R.id.btn_advise_submit, "field 'btnAdviseSubmit'");
    view = finder.findRequiredView(source, R.id.rg_is_able, "field 'rgIsAble'");
    target.rgIsAble = finder.castView(view, R.id.rg_is_able, "field 'rgIsAble'");
  }

  @Override
  public void unbind(T target) {
    target.ntbAdvise = null;
    target.etAdviseTitle = null;
    target.etAdviseContent = null;
    target.rbAble = null;
    target.rbNotAble = null;
    target.btnAdviseSubmit = null;
    target.rgIsAble = null;
  }
}
