package com.external.docutor.utils;

import android.content.Context;

public class CommonUtils {

    public static int dip2px(Context context, int dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    /**
     * An age sent as "years;months;days": each part that is not "0" with its unit, so "3;2;0"
     * gives "3岁2个月". Null or empty is returned as it is.
     */
    public static String parseServiceAge(String age) {
        if (age == null || age.equals("")) {
            return age;
        }
        String[] parts = age.split(";");
        String[] units = {"岁", "个月", "天"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length && i < units.length; i++) {
            if (!parts[i].equals("0")) {
                builder.append(parts[i]).append(units[i]);
            }
        }
        return builder.toString();
    }
}
