/*
 * Stand-in for Umeng's UMConfigure (analytics, not served by any registry here). The device's
 * OAID comes from the MSA OAID SDK, which reports it unsupported (see com.bun.miitmdid), so the
 * OAID is answered, on the main thread, as null.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static void getOaid(Context context, OnGetOaidListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetOaid(null));
    }
}
