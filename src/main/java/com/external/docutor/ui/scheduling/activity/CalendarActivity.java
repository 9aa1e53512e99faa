/*
 * Shows a month calendar with a title bar whose back button closes the screen and whose right text
 * shows a toast. On every resume the presenter is asked for schedule dates and answers through
 * returnScheduleDates, which refills dates and hands it to the calendar view. Tapping a day opens
 * ScheduleDetailsActivity with that day as a zero-padded year-month-day string.
 */
package com.external.docutor.ui.scheduling.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.norreren.calendar.component.MonthView;
import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.views.CircleCalendarView;
import com.external.docutor.R;
import com.external.docutor.ui.scheduling.contract.CalendarContract;
import com.external.docutor.ui.scheduling.model.CalendarModel;
import com.external.docutor.ui.scheduling.presenter.CalendarPresenter;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

public class CalendarActivity extends BaseActivity<CalendarPresenter, CalendarModel> implements CalendarContract.View {

    @Bind(R.id.ntb_calendar)
    NormalTitleBar ntbCalendar;
    private List<CalendarInfo> dates = new ArrayList<>();
    private CircleCalendarView circleCalendarView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view along with mModel, which the
        // obtainScheduleDates call in onResume depends on.
        this.mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        ntbCalendar.setTitleText("设置排版");
        ntbCalendar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ntbCalendar.setRightTitle("删除排班");
        ntbCalendar.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUitl.show("我要删除", 2);
            }
        });
        // This view is found by hand rather than through @Bind, so the generated binder neither
        // sets nor clears it.
        circleCalendarView = (CircleCalendarView) findViewById(R.id.circleMonthView);
        circleCalendarView.setDateClick(new MonthView.IDateClick() {

            @Override
            public void onClickOnDate(int year, int month, int day) {
                String month1;
                // Single-digit values get a leading zero: a tap on month 3, day 5 yields year +
                // "-03-05", while month 11 stays "11".
                if (String.valueOf(month).length() == 1) {
                    month1 = "0" + String.valueOf(month);
                } else {
                    month1 = "" + month;
                }
                String day1;
                if (String.valueOf(day).length() == 1) {
                    day1 = "0" + String.valueOf(day);
                } else {
                    day1 = "" + day;
                }

                ScheduleDetailsActivity.startAction(CalendarActivity.this, year + "-" + month1 + "-" + day1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not once in initView, so dates are requested again after returning
        // from ScheduleDetailsActivity.
        mPresenter.obtainScheduleDates();
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnScheduleDates(List<CalendarInfo> calendarLs) {
        // Clears and refills the same list rather than replacing it, so the calendar view is
        // handed one dates instance every time.
        dates.clear();
        dates.addAll(calendarLs);
        circleCalendarView.setCalendarInfos(dates);
    }
}
