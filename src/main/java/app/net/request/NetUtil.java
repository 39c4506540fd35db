/*
 * Debug logging gated by a static flag, plus a regex check for IP-literal hosts. Nothing is
 * printed while debugEnabled stays false.
 */
package app.net.request;

import android.util.Log;

import java.util.regex.Pattern;

public class NetUtil {
    public static final String TAG = "m";
    // Matches IPv6-style (contains ':') or dotted numeric IPv4-style hosts
    public static final Pattern IP_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");
    public static boolean debugEnabled = false;

    public static void log(String message) {
        logError(TAG, message);
    }

    public static void logError(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }

    public static boolean isIpAddress(String host) {
        return IP_PATTERN.matcher(host).matches();
    }
}
