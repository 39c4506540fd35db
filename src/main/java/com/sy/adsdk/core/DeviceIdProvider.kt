/*
 * Supplies device identifiers (OAID, Android ID, IMEI, user agent) by one shared lookup order: a
 * readiness check, then the in-memory field, then the CachePrefs copy, then an optional
 * SYCustomController, and only then the platform source, whose result is written back to
 * CachePrefs. OAID is fetched in the background: getOaid starts OaidHelper.fetchOaid once and
 * queues callers in pendingCallbacks. OaidResultCallback later stores the value, clears
 * oaidFetching, sets oaidReady and drains the queue. The four getters are synchronized on the
 * object and catch exceptions instead of throwing them.
 */
package com.sy.adsdk.core

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.webkit.WebSettings
import com.sy.adsdk.api.SYCustomController
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

object DeviceIdProvider {

    /**
     * An empty or null value means not yet known; the getters treat both alike through
     * TextUtils.isEmpty.
     */
    var androidId: String? = "" // ANDROIDID
    internal var oaid: String? = "" // OAID
    private var imei: String? = "" // IMEI
    private var userAgent: String? = "" // UA

    /**
     * Once true, getAndroidId stops reading Settings.Secure for the rest of the process, even when
     * that read gave no usable id.
     */
    @Volatile
    internal var androidIdFetched = AtomicBoolean(false) //是否获取过androidId
    @Volatile
    internal var imeiFetched = AtomicBoolean(false) //是否获取过imei
    @Volatile
    internal var oaidReady = AtomicBoolean(false) //是否已经拿到过OAID了
    /**
     * True while a refresh started for the cached literal value is running; OaidRetryCallback
     * resets it.
     */
    @Volatile
    internal var oaidRetrying = AtomicBoolean(false) //检测OAID是否为全零
    @Volatile
    internal var oaidFetching = AtomicBoolean(false) //是否正在获取OAID，因为是异步的，防止并发
    /**
     * Callbacks waiting for the OAID fetch that is running; drained and cleared by
     * OaidResultCallback or by the null-context branch of getOaid.
     */
    internal var pendingCallbacks = CopyOnWriteArrayList<IdCallback>()

    /**
     * Null until checkCompliance first runs in this process, then fixed for the life of the
     * process.
     */
    internal var complianceGranted: Boolean? = null

    /**
     * When null, the getters skip the controller step and go straight to the compliance check or
     * the platform read.
     */
    internal var controller: SYCustomController? = null

    /**
     * 获取OAID
     *
     * @param context           上下文
     */
    @Synchronized
    internal fun getOaid(context: Context?, idCallback: IdCallback?): String {
        try {
            // Readiness check shared by the four getters: a loaded config or a stored deviceId
            // marks the SDK ready for good; otherwise isSdkReady is read again and, if still
            // false, the call returns empty.
            var sdkRead = DebugFilter.isSdkReady()
            if (!sdkRead) {
                if (AdConfigHolder.configLoaded) {
                    DebugFilter.setSdkReady(true)
                    sdkRead = true
                } else if (TextUtils.isEmpty(CachePrefs.get(context, "deviceId", "") ?: "")) {
                    sdkRead = DebugFilter.isSdkReady()
                } else {
                    DebugFilter.setSdkReady(true)
                    sdkRead = true
                }
            }
            if (!sdkRead) {
                Logger2.instance.logInfo("getOAID fail, sdk not ready")
                idCallback?.onResult("")
                return ""
            }

            // Unless an exception is thrown, each branch below either passes its value to
            // idCallback at once or queues idCallback for the running fetch.
            if (!TextUtils.isEmpty(oaid)) {// 优先判断是否有之前获取的值
                idCallback?.onResult(oaid)
                return oaid ?: ""
            } else {
                oaid = CachePrefs.get(context, "ad_oaid", "")
                if (!TextUtils.isEmpty(oaid)) {// 之后判断在SP中是否有之前存储的值
                    idCallback?.onResult(oaid)
                    try {
                        // A cached value equal to this literal is still returned, but it also
                        // starts one background refresh through OaidRetryCallback; oaidRetrying
                        // stops a second refresh while one is running.
                        if (!oaidRetrying.get() && TextUtils.equals("00000000-0000-0000-0000-000000000000", oaid)) {
                            // 如果是全零才去刷新OAID
                            oaidRetrying.compareAndSet(false, true)
                            OaidHelper.fetchOaid(context, OaidRetryCallback(context))
                        }
                    } catch (e: Throwable) {
                        Logger2.instance.logThrowable(e)
                    }
                    return oaid ?: ""
                }

                // A value from the controller wins and is cached; an empty one with isCanUseOaid
                // true falls through to the SDK fetch.
                controller?.let {
                    oaid = it.oaid
                    if (!TextUtils.isEmpty(oaid)) { // SDK API能够取到数据就优先取数据
                        CachePrefs.put(context, "ad_oaid", oaid!!)
                        idCallback?.onResult(oaid)
                        return oaid!!
                    } else if (!it.isCanUseOaid) { // 如果API不能取到数据并且SDK禁止获取OAID，直接返回
                        idCallback?.onResult("")
                        return ""
                    }
                }
                if (Logger2.enabled) Logger2.instance.logInfo("getOAID sAlreadyGetOAID=$oaidReady, sRemoteOAIDGetting=$oaidFetching")
                // Once a fetch has finished, or the null-context branch has run, an empty result
                // is final for the process and no new fetch starts.
                if (oaidReady.get()) {// 没有拿到其他地方缓存的值，并且具有OAID获取权限则远程取
                    idCallback?.onResult("")
                    return ""
                }

                // Callers that arrive during a fetch get an empty return now and the real value
                // when OaidResultCallback drains the queue.
                if (oaidFetching.get()) {// 如果已经有远程获取的在飞，放到回调队列里面统一回调。
                    if (idCallback != null) pendingCallbacks.add(idCallback)
                    return ""
                }
                oaidFetching.compareAndSet(false, true)

                // The caller's callback is queued, not called here; fetchOaid's result reaches it
                // through OaidResultCallback.
                if (context != null) {
                    if (idCallback != null) pendingCallbacks.add(idCallback)
                    val msStart = System.currentTimeMillis()
                    OaidHelper.fetchOaid(context, OaidResultCallback(msStart,context))
                } else {
                    // With no context nothing can be fetched, so the fetch is marked finished and
                    // all waiters get the current empty value.
                    oaidFetching.compareAndSet(true, false)
                    oaidReady.compareAndSet(false, true)
                    pendingCallbacks.forEach { cb -> cb.onResult(oaid) }
                    pendingCallbacks.clear()
                    idCallback?.onResult(oaid)
                }
                return oaid ?: ""
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
        return ""
    }

    // 获取ANDROID_ID
    @Synchronized
    internal fun getAndroidId(context: Context?): String {
        try {
            var sdkRead = DebugFilter.isSdkReady()
            if (!sdkRead) {
                if (AdConfigHolder.configLoaded) {
                    DebugFilter.setSdkReady(true)
                    sdkRead = true
                } else if (TextUtils.isEmpty(CachePrefs.get(context, "deviceId", "") ?: "")) {
                    sdkRead = DebugFilter.isSdkReady()
                } else {
                    DebugFilter.setSdkReady(true)
                    sdkRead = true
                }
            }
            if (!sdkRead) {
                Logger2.instance.logInfo("getAndroidId fail, sdk not ready")
                return ""
            }

            if (!TextUtils.isEmpty(androidId)) { // 优先判断是否有之前获取的值
                return androidId ?: ""
            } else {
                // The preference key is spelled ad_androdid; renaming it would lose values already
                // stored under this key.
                androidId = CachePrefs.get(context, "ad_androdid", "")
                if (!TextUtils.isEmpty(androidId)) { // 之后判断在SP中是否有之前存储的值
                    return androidId ?: ""
                } else {
                    controller?.let {
                        // When the controller forbids reading Android ID, its supplied value is
                        // used (cached if non-empty) and the platform is not read; when reading is
                        // allowed, the controller's value is ignored.
                        if (!it.isCanUseAndroidId) { // 如果SDK禁止获取ANDROIDID，直接返回
                            androidId = it.androidId
                            if (!TextUtils.isEmpty(androidId)) CachePrefs.put(context, "ad_androdid", androidId!!)
                            return androidId ?: ""
                        }
                    }

                    if (!checkCompliance(context)) return ""
                    if (androidIdFetched.get()) return ""
                    val id = Settings.Secure.getString(context!!.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
                    // Empty results and this one fixed value are not stored, so androidId stays
                    // empty while androidIdFetched still becomes true.
                    if (!TextUtils.isEmpty(id) && "9774d56d682e549c" != id) {
                        androidId = id
                        CachePrefs.put(context, "ad_androdid", id)
                    }
                    androidIdFetched.compareAndSet(false, true)
                    return androidId ?: ""
                }
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
            // A failure also marks the read as done, so a read that throws is not tried again.
            androidIdFetched.compareAndSet(false, true)
        }
        return ""
    }

    // 获取IMEI
    @Synchronized
    internal fun getImei(context: Context?): String {
        try {
            var sdkRead = DebugFilter.isSdkReady()
            if (!sdkRead) {
                if (AdConfigHolder.configLoaded) {
                    DebugFilter.setSdkReady(true)
                    sdkRead = true
                } else if (TextUtils.isEmpty(CachePrefs.get(context, "deviceId", "") ?: "")) {
                    sdkRead = DebugFilter.isSdkReady()
                } else {
                    DebugFilter.setSdkReady(true)
                    sdkRead = true
                }
            }
            if (!sdkRead) {
                Logger2.instance.logInfo("getIMEI fail, sdk not ready")
                return ""
            }
            if (!TextUtils.isEmpty(imei)) { // 优先判断是否有之前获取的值
                return imei!!
            } else {
                imei = CachePrefs.get(context, "ad_imei", "")
                if (!TextUtils.isEmpty(imei)) { // 之后判断在SP中是否有之前存储的值
                    return imei!!
                } else {
                    controller?.let {
                        // Same rule as getAndroidId: a controller that forbids phone-state access
                        // supplies the value directly.
                        if (!it.isCanUsePhoneState) { // 如果SDK禁止获取IMEI，直接返回
                            imei = it.imei
                            if (!TextUtils.isEmpty(imei)) CachePrefs.put(context, "ad_imei", imei!!)
                            return imei ?: ""
                        }
                    }

                    if (!checkCompliance(context)) return ""
                    if (imeiFetched.get()) return ""
                    // Empty results are not cached but still stop further reads through
                    // imeiFetched.
                    imei = DeviceIdHelper2.getImei(context)
                    if (!TextUtils.isEmpty(imei)) CachePrefs.put(context, "ad_imei", imei!!)
                    imeiFetched.compareAndSet(false, true)
                    return imei ?: ""
                }
            }
        } catch (t: Throwable) {
            // The exception is not logged here, but it still stops further attempts.
            imeiFetched.compareAndSet(false, true)
        }
        return ""
    }

    // 获取UA
    @Synchronized
    internal fun getUserAgent(context: Context?): String {
        try {
            var sdkRead = DebugFilter.isSdkReady()
            if (!sdkRead) {
                if (AdConfigHolder.configLoaded) {
                    DebugFilter.setSdkReady(true)
                    sdkRead = true
                } else if (TextUtils.isEmpty(CachePrefs.get(context, "deviceId", "") ?: "")) {
                    sdkRead = DebugFilter.isSdkReady()
                } else {
                    DebugFilter.setSdkReady(true)
                    sdkRead = true
                }
            }
            if (!sdkRead) {
                Logger2.instance.logInfo("getUserAgent fail, sdk not ready")
                return ""
            }

            if (!TextUtils.isEmpty(userAgent)) { // 优先判断是否有之前获取的值
                return userAgent ?: ""
            } else {
                userAgent = CachePrefs.get(context, "ad_useragent", "")
                if (!TextUtils.isEmpty(userAgent)) { // 之后判断在SP中是否有之前存储的值
                    return userAgent ?: ""
                } else {
                    // No controller step or compliance check applies to the user agent.
                    if (context == null) return ""
                    userAgent = WebSettings.getDefaultUserAgent(context)
                    if (!TextUtils.isEmpty(userAgent)) CachePrefs.put(context, "ad_useragent", userAgent!!)
                }
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
        try {
            // An empty result after the WebSettings read or an exception is replaced by a string
            // built from Build fields; this string is not saved, so the WebView read is tried
            // again on the next call.
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = buildDefaultUserAgent()
            }
        } catch (ignore: Throwable) {
        }
        return userAgent ?: ""
    }

    // 获取WIFIMAC
    fun getWifiMac(): String {
        controller?.let {
            if (!it.isCanUseWifiState) return ""
            return ""
        }
        return ""
    }

    /**
     * Builds a WebView-style string from the OS release, model and build id, followed by a fixed
     * browser suffix.
     */
    private fun buildDefaultUserAgent(): String {
        return try {
            (("Mozilla/5.0 (Linux; Android "
                    + Build.VERSION.RELEASE
                    + " ; "
                    + Build.MODEL
                    + " Build/"
                    + Build.ID
                    + "; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 "
                    + "Chrome/116.0.0.0 Mobile Safari/537.36"))
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * The first call in a process reads ad_first_get_compliance, which defaults to true, and
     * writes false if it was true. Example: on a fresh install this gives true and stores false;
     * on the next launch it gives false, so that process skips the platform reads of Android ID
     * and IMEI.
     */
    private fun checkCompliance(context: Context?): Boolean {
        if (complianceGranted == null) {
            complianceGranted = CachePrefs.get(context, "ad_first_get_compliance", true) == true
            if (complianceGranted == true) {
                CachePrefs.put(context, "ad_first_get_compliance", false)
            }
        }
        return complianceGranted == true
    }

}
