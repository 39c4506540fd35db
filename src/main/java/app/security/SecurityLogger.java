/*
 * Sends error and info messages to the Android log under a tag built by putting a fixed tag before
 * the caller's tag.
 */
package app.security;

import android.util.Log;

public class SecurityLogger {
    private static final String TAG = "SecurityComp10201301";

    public static void error(String tag, String msg) {
        Log.e(prefix(tag), msg);
    }

    public static void info(String tag, String msg) {
        Log.i(prefix(tag), msg);
    }

    public static void verbose(String tag, String msg) {
    }

    public static String prefix(String suffix) {
        // For suffix "Net", the tag is the fixed tag, a colon, a space, then Net.
        return TAG + ": " + suffix;
    }
}
