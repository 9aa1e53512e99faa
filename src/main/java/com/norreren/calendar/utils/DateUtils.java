/*
 * Calendar helpers working with Calendar-style months numbered from 0: days in a month, the
 * weekday of the first day, weekday labels by column, the previous month's length, and whether a
 * "yyyy-MM-dd" string is today or later.
 */
package com.norreren.calendar.utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static int getMonthDays(int year, int monthOfYear) {
        int days = -1;
        // monthOfYear is 0-based, hence +1. Any value outside 0..11 matches no case and returns
        // -1.
        switch (monthOfYear + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
        }
        return days;
    }

    public static int getFirstDayWeek(int year, int month){
        Calendar calendar = Calendar.getInstance();
        // Only the date fields change; the time of day stays current. The result runs from 1
        // (Sunday) to 7 (Saturday).
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static String getWeekName(int column){
        String weekStr = "";
        // Column 0 is Sunday, matching DAY_OF_WEEK minus one; any other column yields an empty
        // string.
        switch (column){
            case 0:
                weekStr = "周日";
                break;
            case 1:
                weekStr = "周一";
                break;
            case 2:
                weekStr = "周二";
                break;
            case 3:
                weekStr = "周三";
                break;
            case 4:
                weekStr = "周四";
                break;
            case 5:
                weekStr = "周五";
                break;
            case 6:
                weekStr = "周六";
                break;
        }

        return weekStr;
    }

    public static int getBeforeMonthDays(int year, int month){
        // For example, month 0 steps back to month 11 of the prior year, giving 31. Month 2 in a
        // leap year gives month 1, which is 29.
        int previousMonth = month == 0 ? 11 : month - 1;
        // 一月的上个月属于前一年
        if (month == 0) {
            year--;
        }
        return getMonthDays(year, previousMonth);
    }

    /**
     * 判断时间是否是今天或之后
     * date 要传入的时间,格式必须是"yyyy-MM-dd",如2012-06-15
     */
    public static boolean isTodayOrLater(String date) {
        Log.i("日期为什么有问题呢？",date);
        String pattern = "yyyy-MM-dd";//格式，这里必须要是yyyy-MM-dd
        DateFormat df = new SimpleDateFormat(pattern);
        try {
            Date date2 = df.parse(date);
            Log.i("日期为什么有问题呢？",date+", "+android.text.format.DateUtils.isToday(date2.getTime()));
            // The parsed date is midnight, so today compares earlier than now; isToday covers that
            // case.
            return (date2.compareTo(new Date()) >= 0 || android.text.format.DateUtils.isToday(date2.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
}
