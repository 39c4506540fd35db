/*
 * Stand-in for Tencent XG push's XGPushManager (push service, not served by any registry here).
 * No push service is reached, so registering has nothing to do.
 */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context, String account) {
    }
}
