/*
 * Connects the two views HistoryActivity uses. bind finds each required view by id in the source,
 * casts it and stores it in the target's irc and ntbHistory fields, and unbind sets both fields
 * back to null.
 */
package com.external.docutor.ui.history.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the layout lacks this id, so a
    // renamed id breaks at bind time.
    view = finder.findRequiredView(source, R.id.phone_history_irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.phone_history_irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.ntb_history, "field 'ntbHistory'");
    target.ntbHistory = finder.castView(view, R.id.ntb_history, "field 'ntbHistory'");
  }

  @Override
  public void unbind(T target) {
    target.irc = null;
    target.ntbHistory = null;
  }
}
