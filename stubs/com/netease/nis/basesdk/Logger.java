/*
 * Stand-in for NetEase's base SDK Logger (not served by any registry here): logs to logcat.
 */
package com.netease.nis.basesdk;

import android.util.Log;

public class Logger {
    private static final String TAG = "QuickLogin";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
