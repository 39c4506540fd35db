/*
 * Stand-in for JCore's JCollectionAuth (the JPush core's consent switch for data collection; JCore
 * is not served by any registry here). No data is collected, so the switch has nothing to do.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
