/*
 * Fills the seven view fields of a ScheduleDetailsActivity from its layout by id and clears them
 * again. bind looks each id up with findRequiredView and casts the result to the field's declared
 * type. unbind sets the same seven fields back to null, so the activity no longer holds the views
 * after it is unbound.
 */
package com.external.docutor.ui.scheduling.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class ScheduleDetailsActivity$$ViewBinder<T extends ScheduleDetailsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds the required view and
    // then casts it, and the quoted field name is the text used in the error if either step fails.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ntb_schedule_details, "field 'ntbScheduleDetails'");
    target.ntbScheduleDetails = (NormalTitleBar) finder.castView(view, R.id.ntb_schedule_details, "field 'ntbScheduleDetails'");
    view = (View) finder.findRequiredView(source, R.id.tv_schedule_time, "field 'tvScheduleTime'");
    target.tvScheduleTime = (TextView) finder.castView(view, R.id.tv_schedule_time, "field 'tvScheduleTime'");
    view = (View) finder.findRequiredView(source, R.id.irc_unselect_time, "field 'ircUnselectTime'");
    target.ircUnselectTime = (IRecyclerView) finder.castView(view, R.id.irc_unselect_time, "field 'ircUnselectTime'");
    view = (View) finder.findRequiredView(source, R.id.irc_selected_time, "field 'ircSelectedTime'");
    target.ircSelectedTime = (IRecyclerView) finder.castView(view, R.id.irc_selected_time, "field 'ircSelectedTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_select_not_data, "field 'tvSelectNotData'");
    target.tvSelectNotData = (TextView) finder.castView(view, R.id.tv_select_not_data, "field 'tvSelectNotData'");
    view = (View) finder.findRequiredView(source, R.id.sv_content_container, "field 'svContentContainer'");
    target.svContentContainer = (ScrollView) finder.castView(view, R.id.sv_content_container, "field 'svContentContainer'");
    view = (View) finder.findRequiredView(source, R.id.tv_save_schedule, "field 'tvSaveSchedule'");
    target.tvSaveSchedule = (TextView) finder.castView(view, R.id.tv_save_schedule, "field 'tvSaveSchedule'");
  }

  @Override
  public void unbind(T target) {
    // This clears exactly the fields that bind assigns, so a field added in bind must also be
    // nulled here.
    target.ntbScheduleDetails = null;
    target.tvScheduleTime = null;
    target.ircUnselectTime = null;
    target.ircSelectedTime = null;
    target.tvSelectNotData = null;
    target.svContentContainer = null;
    target.tvSaveSchedule = null;
  }
}
