/*
 * Builds a vertical layout in code with three rows: a header with arrows and a title, a row of
 * seven week names, and the CircleMonthView. The arrows call moveMonth, which shifts the month
 * view and then rebuilds the title from that view's selected year and month. The title therefore
 * always follows the month view, as long as month changes go through this class. Click listeners
 * and marked dates are only passed on to the month view.
 */
package com.norreren.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreren.calendar.component.CircleMonthView;
import com.norreren.calendar.component.MonthView;
import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.utils.DateUtils;

import java.util.List;

/** A month calendar: the month title between "<" and ">", the week days, and a CircleMonthView. */
public class CircleCalendarView extends LinearLayout {
    private final TextView title;
    private final CircleMonthView monthView;

    public CircleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        TextView previous = cell(context, "<");
        title = cell(context, "");
        TextView next = cell(context, ">");
        // Weights of 1, 5 and 1 give each arrow one seventh of the header width and the title five
        // sevenths.
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        LinearLayout week = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            // Seven equal-weight cells, one for each DateUtils.getWeekName(i) with i from 0 to 6,
            // so the column order is whatever order DateUtils gives.
            week.addView(cell(context, DateUtils.getWeekName(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        // The month view is built with null attributes, so no XML attributes given to this layout
        // reach it.
        monthView = new CircleMonthView(context, null);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        // Fills the title once from the month view's starting selection; after that, only
        // moveMonth updates it.
        showTitle();
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 16, 0, 16);
        view.setText(text);
        return view;
    }

    private void showTitle() {
        // Adds 1 to getSelMonth, so that value is counted from 0 here; a selected month of 0 shows
        // as 1月.
        title.setText(monthView.getSelYear() + "年" + (monthView.getSelMonth() + 1) + "月");
    }

    /**
     * months may be negative, as the "<" arrow passes -1. Calling monthView.moveMonth directly
     * would leave the title stale, which is why this method refreshes it afterwards.
     */
    public void moveMonth(int months) {
        monthView.moveMonth(months);
        showTitle();
    }

    public void setDateClick(MonthView.IDateClick dateClick) {
        monthView.setDateClick(dateClick);
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        monthView.setCalendarInfos(calendarInfos);
    }
}
