/*
 * Connects the details screen's title bar, its two text inputs and its submit button to the views
 * in the inflated layout. bind finds each required view by its id in source and casts it to the
 * field's declared type, failing with the quoted field name when a view is absent. unbind sets all
 * four fields back to null so the target stops holding the views.
 */
package com.external.docutor.ui.chatroom.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class FastReplyDetailsActivity$$ViewBinder<T extends FastReplyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb_fast_reply_details, "field 'ntbFastReplyDetails'");
    target.ntbFastReplyDetails = finder.castView(view, R.id.ntb_fast_reply_details, "field 'ntbFastReplyDetails'");
    view = finder.findRequiredView(source, R.id.et_fast_reply_title, "field 'etFastReplyTitle'");
    target.etFastReplyTitle = finder.castView(view, R.id.et_fast_reply_title, "field 'etFastReplyTitle'");
    view = finder.findRequiredView(source, R.id.et_fast_reply_content, "field 'etFastReplyContent'");
    target.etFastReplyContent = finder.castView(view, R.id.et_fast_reply_content, "field 'etFastReplyContent'");
    view = finder.findRequiredView(source, R.id.btn_fast_reply_submit, "field 'btnFastReplySubmit'");
    target.btnFastReplySubmit = finder.castView(view, R.id.btn_fast_reply_submit, "field 'btnFastReplySubmit'");
  }

  @Override
  public void unbind(T target) {
    target.ntbFastReplyDetails = null;
    target.etFastReplyTitle = null;
    target.etFastReplyContent = null;
    target.btnFastReplySubmit = null;
  }
}
