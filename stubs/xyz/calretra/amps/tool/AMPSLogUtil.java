/*
 * Stand-in for xyz.calretra's AMPSLogUtil (a log utility of a library that is not served by any
 * registry here): logs to logcat.
 */
package xyz.calretra.amps.tool;

import android.util.Log;

public class AMPSLogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
