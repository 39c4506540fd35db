/*
 * Stand-in for Tencent MTA's StatConfig (usage statistics, not served by any registry here).
 * Keeps whether statistics are enabled and logged, which StatService reads; the other settings
 * shape reports, and no report is sent, as no statistics server can be had.
 */
package com.tencent.stat;

import android.content.Context;

public class StatConfig {
    static volatile boolean debugEnable;
    static volatile boolean statServiceEnabled = true;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setEnableStatService(boolean enable) {
        statServiceEnabled = enable;
    }

    public static void setInstallChannel(String channel) {
    }

    public static void setAutoExceptionCaught(boolean caught) {
    }

    public static void setEnableSmartReporting(boolean enable) {
    }

    public static void setCustomUserId(Context context, String userId) {
    }
}
