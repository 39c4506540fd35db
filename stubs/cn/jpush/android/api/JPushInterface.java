/*
 * Stand-in for the JPush SDK's JPushInterface (push service, not served by any registry here).
 * Holds only the members the app calls; no push service is reached.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setBadgeNumber(Context context, int number) {
    }

    public static void clearAllNotifications(Context context) {
    }
}
