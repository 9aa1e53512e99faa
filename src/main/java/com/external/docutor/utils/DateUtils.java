package com.external.docutor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the consult lists, the chat and the schedule. Appointment times are
 * "yyyy-MM-dd HH:mm" (the server may add ":ss").
 */
public class DateUtils {
    private static final String MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    /** Minutes from now of each "later on" choice: 十分钟内, 半小时内, 1, 2, 4 and 6 小时内. */
    private static final int[] LATER_ON_MINUTES = {10, 30, 60, 120, 240, 360};

    private static Date parse(String dateStr, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateStr);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + dateStr, e);
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar calendar(String pattern, String dateStr) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(dateStr, pattern));
        return calendar;
    }

    public static String currentTimeFormat() {
        return format(new Date(), MINUTE_FORMAT);
    }

    /** True once the appointment time has come. */
    public static boolean phoneConsultIsStart(String dateStr, String pattern) {
        return !parse(dateStr, pattern).after(new Date());
    }

    /** Whole minutes from now until the appointment. */
    public static long getResidue(String appointDate) {
        return (parse(appointDate, MINUTE_FORMAT).getTime() - System.currentTimeMillis()) / 60000;
    }

    /** An appointment time as shown to the doctor: "M月d日 HH:mm". */
    public static String strToDate(String dateStr) {
        return format(parse(dateStr, MINUTE_FORMAT), "M月d日 HH:mm");
    }

    /** The time of the "later on" choice at index, counted from now. */
    public static String laterOnTime(int index) {
        return format(new Date(System.currentTimeMillis() + LATER_ON_MINUTES[index] * 60000L), MINUTE_FORMAT);
    }

    public static int getYearByDateStr(String pattern, String dateStr) {
        return calendar(pattern, dateStr).get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonthByDateStr(String pattern, String dateStr) {
        return calendar(pattern, dateStr).get(Calendar.MONTH) + 1;
    }

    public static int getDayByDateStr(String pattern, String dateStr) {
        return calendar(pattern, dateStr).get(Calendar.DAY_OF_MONTH);
    }

    /** How far the date is from now: "x分钟后" / "x小时前" / "x天后" and so on. */
    public static String calculateTimeDiff(String dateStr, String pattern) {
        long diff = parse(dateStr, pattern).getTime() - System.currentTimeMillis();
        String suffix = diff >= 0 ? "后" : "前";
        long minutes = Math.abs(diff) / 60000;
        if (minutes < 60) {
            return minutes + "分钟" + suffix;
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时" + suffix;
        }
        return minutes / (24 * 60) + "天" + suffix;
    }

    /** Unix seconds as "yyyy-MM-dd". */
    public static String shiftDate2YYYYMMDD(String unixSeconds) {
        return format(new Date(Long.parseLong(unixSeconds) * 1000), "yyyy-MM-dd");
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm". */
    public static String shiftMillis2Minute(String millis) {
        return format(new Date(Long.parseLong(millis)), MINUTE_FORMAT);
    }
}
