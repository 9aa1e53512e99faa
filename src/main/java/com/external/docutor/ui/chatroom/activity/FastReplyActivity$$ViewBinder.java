/*
 * Connects the fast reply screen's four view fields to the views in its inflated layout and
 * releases them again. bind looks up each view by its id in source, which fails with the quoted
 * field name if that view is absent, then casts it to the field's declared type and stores it on
 * the target. unbind sets the same four fields back to null so the target no longer holds the
 * views.
 */
package com.external.docutor.ui.chatroom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class FastReplyActivity$$ViewBinder<T extends FastReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fast_reply_irc, "field 'irc'");
    target.irc = finder.castView(view, R.id.fast_reply_irc, "field 'irc'");
    view = finder.findRequiredView(source, R.id.ntb_fast_reply, "field 'ntbFastReply'");
    target.ntbFastReply = finder.castView(view, R.id.ntb_fast_reply, "field 'ntbFastReply'");
    view = finder.findRequiredView(source, R.id.tv_fast_reply_sys, "field 'tvFastReplySys'");
    target.tvFastReplySys = finder.castView(view, R.id.tv_fast_reply_sys, "field 'tvFastReplySys'");
    view = finder.findRequiredView(source, R.id.tv_fast_reply_kf, "field 'tvFastReplyKf'");
    target.tvFastReplyKf = finder.castView(view, R.id.tv_fast_reply_kf, "field 'tvFastReplyKf'");
  }

  @Override
  public void unbind(T target) {
    target.irc = null;
    target.ntbFastReply = null;
    target.tvFastReplySys = null;
    target.tvFastReplyKf = null;
  }
}
