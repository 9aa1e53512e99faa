/*
 * Binds CalendarActivity's title bar: bind finds the required view with id ntb_calendar in the
 * source, casts it to NormalTitleBar and stores it in the target's ntbCalendar field, and unbind
 * sets that field back to null.
 */
package com.external.docutor.ui.scheduling.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.external.docutor.R;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class CalendarActivity$$ViewBinder<T extends com.external.docutor.ui.scheduling.activity.CalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is what ButterKnife puts in its error if the view is missing.
    view = (View) finder.findRequiredView(source, R.id.ntb_calendar, "field 'ntbCalendar'");
    target.ntbCalendar = (NormalTitleBar) finder.castView(view, R.id.ntb_calendar, "field 'ntbCalendar'");
  }

  @Override
  public void unbind(T target) {
    target.ntbCalendar = null;
  }
}
