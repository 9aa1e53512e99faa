/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.commonutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "docutor";
    private static boolean debug;

    public static void logInit(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
