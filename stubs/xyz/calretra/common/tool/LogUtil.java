/*
 * Stand-in for xyz.calretra's common LogUtil (a log utility of a library that is not served by any
 * registry here): logs to logcat.
 */
package xyz.calretra.common.tool;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
