/*
 * Binds the three views of the wait-list screen into the activity's fields, and clears them again.
 * bind looks up each view by resource id in the source, requiring it to be present, then casts it
 * to the field's type. unbind sets the same three fields to null so the activity no longer
 * references the views.
 */
package com.external.docutor.ui.wait.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class WaitListActivity$$ViewBinder<T extends WaitListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ntb_wait_list, "field 'ntbWaitList'");
    target.ntbWaitList = finder.<NormalTitleBar>castView(view, R.id.ntb_wait_list, "field 'ntbWaitList'");
    view = finder.findRequiredView(source, R.id.irc_wait_list, "field 'ircWaitList'");
    target.ircWaitList = finder.<IRecyclerView>castView(view, R.id.irc_wait_list, "field 'ircWaitList'");
    view = finder.findRequiredView(source, R.id.lt_wait_list, "field 'ltWaitList'");
    target.ltWaitList = finder.<LoadingTip>castView(view, R.id.lt_wait_list, "field 'ltWaitList'");
  }

  @Override
  public void unbind(T target) {
    target.ntbWaitList = null;
    target.ircWaitList = null;
    target.ltWaitList = null;
  }
}
