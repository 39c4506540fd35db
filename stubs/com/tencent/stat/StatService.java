/*
 * Stand-in for Tencent MTA's StatService (usage statistics, not served by any registry here).
 * Statistics start only when StatConfig enables them; nothing is sent, as no statistics server can
 * be had.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {

    public static boolean startStatService(Context context, String appKey, String sdkVersion) {
        if (StatConfig.debugEnable) {
            Log.d("MtaSDK", "startStatService " + appKey + " " + sdkVersion + ": " + StatConfig.statServiceEnabled);
        }
        return StatConfig.statServiceEnabled;
    }
}
