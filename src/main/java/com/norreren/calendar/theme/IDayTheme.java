/*
 * Keeps a month view's colours and text sizes apart from its drawing, so a theme such as
 * DefaultDayTheme can be swapped in.
 */
package com.norreren.calendar.theme;

/** Colours and text sizes of a month view. */
public interface IDayTheme {
    int colorSelectBG();

    int colorSelectDay();

    int colorWeekday();

    int colorDesc();

    int sizeDay();

    int sizeDesc();
}
