/*
 * Connects the four view fields of the phone consultation fragment to views in an inflated layout,
 * and clears them again. bind looks up each id with findRequiredView, passing a text that names
 * the field for its error message, then casts the view to the field's type. unbind sets every
 * field back to null so the fragment no longer holds its views.
 */
package com.external.docutor.ui.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.LoadingTip;

public class PhoneConsultFrament$$ViewBinder<T extends com.external.docutor.ui.main.fragment.PhoneConsultFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_consult_irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.phone_consult_irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.phone_consult_loadedTip, "field 'loadedTip'");
    target.loadedTip = finder.castView(view, R.id.phone_consult_loadedTip, "field 'loadedTip'");
    view = finder.findRequiredView(source, R.id.rl_not_phone_container, "field 'rlNotPhoneContainer'");
    target.rlNotPhoneContainer = finder.castView(view, R.id.rl_not_phone_container, "field 'rlNotPhoneContainer'");
    view = finder.findRequiredView(source, R.id.rl_not_data_phone_container, "field 'rlNotDatePhoneContainer'");
    target.rlNotDatePhoneContainer = finder.castView(view, R.id.rl_not_data_phone_container, "field 'rlNotDatePhoneContainer'");
  }

  @Override
  public void unbind(T target) {
    // After this runs all four fields are null, so fragment code that touches them must run only
    // between bind and unbind.
    target.irc = null;
    target.loadedTip = null;
    target.rlNotPhoneContainer = null;
    target.rlNotDatePhoneContainer = null;
  }
}
