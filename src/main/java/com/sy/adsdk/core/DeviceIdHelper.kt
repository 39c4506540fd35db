/*
 * Produces one device id, then caches it in memory and in CachePrefs under "deviceId".
 * generateDeviceId requests an OAID while a 1-second timeout task runs. DeviceIdCallback hashes
 * the result with MD5, falling back to the Android id, then the IMEI, then a random UUID plus the
 * current seconds. sGenerating blocks new attempts until the callback finishes or setup throws.
 */
package com.sy.adsdk.core

import android.content.Context
import android.text.TextUtils
import java.util.UUID
import kotlin.jvm.internal.Ref

object DeviceIdHelper {

    @JvmField
    var deviceId: String = ""

    @JvmField
    var generatedAt: Long = -1

    @JvmField
    var onDeviceIdReady: ((String) -> Unit)? = null

    @JvmField
    var deviceIdListener: ((String) -> Unit)? = null

    @JvmField
    var sGenerating = false

    fun registerListener(listener: ((String) -> Unit)?) {
        deviceIdListener = listener
    }

    /**
     * Checks memory first, then prefs. It returns "" when neither holds an id.
     */
    fun loadDeviceId(): String {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId
        }
        val saved = CachePrefs.get(AppLifecycleManager.getAppContext(), "deviceId", "") as String?
        deviceId = saved ?: ""
        return deviceId
    }

    fun generateDeviceId() {
        if (Logger2.enabled) {
            Logger2.logInfo("begin generateDeviceId sGenerating=$sGenerating")
        }

        if (TextUtils.isEmpty(loadDeviceId()) && !sGenerating) {
            sGenerating = true
            try {
                val context = AppLifecycleManager.getAppContext()
                val deviceIdCallback = DeviceIdCallback(context)
                // This flag is shared by OaidCallback and the timeout task. OaidCallback forwards
                // the id only while the flag is false, then sets it.
                val wrapper = Ref.BooleanRef()
                wrapper.element = false
                val id = ThreadHelper.scheduleTimeout(OaidTimeoutTask(wrapper, deviceIdCallback), 1000L)
                DeviceIdProvider.getOaid(context, OaidCallback(id, wrapper, deviceIdCallback))
            } catch (throwable: Throwable) {
                Logger2.logThrowable(throwable)
                // The flag is reset here so a later call can retry after a setup failure.
                sGenerating = false
            }
        }
    }

    class DeviceIdCallback(val context: Context?) : Function1<String?, Unit> {

        override fun invoke(oaid: String?) {
            var id = oaid
            // An all-zero OAID is treated the same as a missing one.
            if (TextUtils.isEmpty(id) || TextUtils.equals(id, "00000000-0000-0000-0000-000000000000")) {
                id = DeviceIdProvider.getAndroidId(context)
            }
            if (TextUtils.isEmpty(id)) {
                id = DeviceIdProvider.getImei(context)
            }
            if (Logger2.enabled) {
                Logger2.logInfo("generateDeviceId id=$id")
            }
            if (!TextUtils.isEmpty(id)) {
                deviceId = AdEncryptionUtils.md5Encode(id.orEmpty())
            } else {
                val uuidStr = UUID.randomUUID().toString().replace("-", "")
                deviceId = AdEncryptionUtils.md5Encode(uuidStr + System.currentTimeMillis() / 1000)
            }

            // onDeviceIdReady sees the new id before it is saved to prefs.
            onDeviceIdReady?.invoke(deviceId)
            CachePrefs.put(context, "deviceId", deviceId)
            sGenerating = false
        }
    }
}
