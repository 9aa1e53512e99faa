/*
 * Holds one marked calendar date and its text; the constructor sets every public field once and
 * checks none of their ranges.
 */
package com.norreren.calendar.entity;

/** A marked date: month is 1 to 12; des is the text drawn with the day. */
public class CalendarInfo {
    public int year;
    public int month;
    public int day;
    public String des;

    public CalendarInfo(int year, int month, int day, String des) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.des = des;
    }
}
