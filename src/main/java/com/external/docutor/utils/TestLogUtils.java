/*
 * Forwards messages to android.util.Log at info, verbose, debug or error level under one shared
 * tag held in a public, changeable static field.
 */
package com.external.docutor.utils;

import android.util.Log;

public class TestLogUtils {

    
    public static String TEST_TAG = "版本测试：";
    
    public static void i(String msg) {
        Log.i(TEST_TAG, msg);
    }
    
    public static void v(String msg) {
        Log.v(TEST_TAG, msg);
    }
    
    public static void d(String msg) {
        Log.d(TEST_TAG, msg);
    }
    
    public static void e(String msg) {
        Log.e(TEST_TAG, msg);
    }
}
