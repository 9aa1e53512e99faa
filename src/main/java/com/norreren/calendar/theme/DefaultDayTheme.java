/*
 * Gives fixed colours and text sizes for a month view: the selected day is white on a red disc,
 * descriptions use that same red, and other days are dark grey.
 */
package com.norreren.calendar.theme;

import android.graphics.Color;

public class DefaultDayTheme implements IDayTheme {
    @Override
    public int colorSelectBG() {
        return Color.parseColor("#FC5A5A");
    }

    @Override
    public int colorSelectDay() {
        return Color.WHITE;
    }

    @Override
    public int colorWeekday() {
        return Color.parseColor("#333333");
    }

    @Override
    public int colorDesc() {
        return Color.parseColor("#FC5A5A");
    }

    @Override
    public int sizeDay() {
        // Day numbers are drawn larger than descriptions, 40 against 24, in whatever unit the view
        // that reads sizeDay applies.
        return 40;
    }

    @Override
    public int sizeDesc() {
        return 24;
    }
}
