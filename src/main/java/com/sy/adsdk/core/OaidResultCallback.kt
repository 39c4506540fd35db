/*
 * Finishes an OAID fetch started by DeviceIdProvider.getOaid. A non-empty value is stored in
 * memory and CachePrefs and passed to DeviceIdHelper.deviceIdListener. The in-flight flag is
 * cleared and oaidReady is set. Each queued callback then gets DeviceIdProvider.oaid, which is
 * left unchanged when the fetch returned nothing.
 */
package com.sy.adsdk.core

import android.content.Context
import android.text.TextUtils

internal class OaidResultCallback(private val start: Long, private val context: Context?) : IdCallback {

        override fun onResult(oaidValue: String?) {
            if (Logger2.enabled) Logger2.instance.logInfo("onResultCall oaid=$oaidValue, cost=${System.currentTimeMillis() - start}")
            try {
                if (!TextUtils.isEmpty(oaidValue)) {
                    DeviceIdProvider.oaid = oaidValue
                    CachePrefs.put(context, "ad_oaid", oaidValue!!)
                    DeviceIdHelper.deviceIdListener?.invoke(oaidValue)
                }
                // The flags are reset even for an empty value, so getOaid will not fetch again in
                // this process.
                DeviceIdProvider.oaidFetching.compareAndSet(true, false)
                DeviceIdProvider.oaidReady.compareAndSet(false, true)
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
            // Runs outside the try, so queued callers are answered even if storing the value
            // threw.
            DeviceIdProvider.pendingCallbacks.forEach { cb -> cb.onResult(DeviceIdProvider.oaid) }
            DeviceIdProvider.pendingCallbacks.clear()
        }
}
