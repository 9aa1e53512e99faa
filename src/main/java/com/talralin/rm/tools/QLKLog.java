/*
 * Sends messages to Android's Log under the single tag QLK. In the two-argument forms the tag
 * argument becomes a prefix of the message, so e("unZip", "a.zip") logs "unZip: a.zip".
 */
package com.talralin.rm.tools;

import android.util.Log;

/** The SDK's log, under one tag. */
public class QLKLog {
    private static final String TAG = "QLK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void e(String tag, String msg, Throwable error) {
        // Log.e appends the Throwable's stack trace to the message.
        Log.e(TAG, tag + ": " + msg, error);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
