package com.sy.adsdk.core

import android.content.Context
import android.text.TextUtils

internal class OaidRetryCallback(private val context: Context?) : IdCallback {
    override fun onResult(oaidValue: String?) {
        try {
            // Any non-empty value other than this literal replaces memory and prefs; empty values
            // and the literal itself are ignored.
            if (!TextUtils.isEmpty(oaidValue) && !TextUtils.equals("00000000-0000-0000-0000-000000000000", oaidValue)) {
                DeviceIdProvider.oaid = oaidValue
                CachePrefs.put(context, "ad_oaid", oaidValue!!)
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
        // Cleared in every case, so another refresh can start on a later call.
        DeviceIdProvider.oaidRetrying.compareAndSet(true, false)
    }
}
