package com.norreren.calendar.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norreren.calendar.entity.CalendarInfo;
import com.norreren.calendar.theme.IDayTheme;
import com.norreren.calendar.utils.DateUtils;

import java.util.List;
import java.util.Locale;

/**
 * One month as a grid of 7 columns (Sunday first) and 6 rows. Days from today on are valid: a
 * tap on one selects it and reports it to the IDateClick with a 1-based month. selMonth and
 * currMonth are 0-based like Calendar.
 */
public abstract class MonthView extends View {

    public interface IDateClick {
        void onClickOnDate(int year, int month, int day);
    }

    protected int selYear, selMonth, selDay;
    protected int currYear, currMonth, currDay;
    protected float columnSize, rowSize;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected IDayTheme theme;
    protected List<CalendarInfo> calendarInfos;
    private IDateClick dateClick;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        currYear = selYear = calendar.get(java.util.Calendar.YEAR);
        currMonth = selMonth = calendar.get(java.util.Calendar.MONTH);
        currDay = selDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        createTheme();
    }

    protected abstract void drawLines(Canvas canvas, int rowsCount);

    protected abstract void drawBG(Canvas canvas, int column, int row, int day);

    protected abstract void drawValidBG(Canvas canvas, int column, int row, int day, boolean isValid);

    protected abstract void drawDecor(Canvas canvas, int column, int row, int year, int month, int day, boolean isValid);

    protected abstract void drawRest(Canvas canvas, int column, int row, int year, int month, int day);

    protected abstract void drawText(Canvas canvas, int column, int row, int year, int month, int day);

    protected abstract void drawValidText(Canvas canvas, int column, int row, int year, int month, int day, boolean isValid);

    protected abstract void createTheme();

    public void setDateClick(IDateClick dateClick) {
        this.dateClick = dateClick;
    }

    public void setCalendarInfos(List<CalendarInfo> calendarInfos) {
        this.calendarInfos = calendarInfos;
        invalidate();
    }

    public int getSelYear() {
        return selYear;
    }

    public int getSelMonth() {
        return selMonth;
    }

    /** Shows the month that is months away from the shown one; no day is selected there until tapped. */
    public void moveMonth(int months) {
        int index = selYear * 12 + selMonth + months;
        selYear = index / 12;
        selMonth = index % 12;
        selDay = selYear == currYear && selMonth == currMonth ? currDay : 0;
        invalidate();
    }

    /** The des of the marked date, or "" if the date is not marked. */
    protected String getCalendarInfoDes(int year, int month, int day) {
        if (calendarInfos != null) {
            for (CalendarInfo info : calendarInfos) {
                if (info.year == year && info.month == month + 1 && info.day == day) {
                    return info.des;
                }
            }
        }
        return "";
    }

    private int firstCell() {
        return DateUtils.getFirstDayWeek(selYear, selMonth) - 1;
    }

    private boolean isValid(int day) {
        return DateUtils.isTodayOrLater(String.format(Locale.US, "%04d-%02d-%02d", selYear, selMonth + 1, day));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * 6 / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        columnSize = getWidth() / 7f;
        rowSize = getHeight() / 6f;
        int days = DateUtils.getMonthDays(selYear, selMonth);
        int first = firstCell();
        drawLines(canvas, (first + days + 6) / 7);
        for (int day = 1; day <= days; day++) {
            int column = (first + day - 1) % 7;
            int row = (first + day - 1) / 7;
            boolean valid = isValid(day);
            drawValidBG(canvas, column, row, day, valid);
            drawDecor(canvas, column, row, selYear, selMonth, day, valid);
            drawRest(canvas, column, row, selYear, selMonth, day);
            drawValidText(canvas, column, row, selYear, selMonth, day, valid);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && columnSize > 0 && rowSize > 0) {
            int column = (int) (event.getX() / columnSize);
            int row = (int) (event.getY() / rowSize);
            int day = row * 7 + column - firstCell() + 1;
            if (day >= 1 && day <= DateUtils.getMonthDays(selYear, selMonth) && isValid(day)) {
                selDay = day;
                invalidate();
                if (dateClick != null) {
                    dateClick.onClickOnDate(selYear, selMonth + 1, day);
                }
            }
        }
        return true;
    }
}
