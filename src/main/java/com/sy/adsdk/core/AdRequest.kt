/*
 * Builds and sends one ad request for a slot, and reports its start and failure events. A call to
 * requestAd reads the slot's bid url and raises a per-slot counter that all AdRequest instances
 * share. It then stamps a start time and either fails at once with a config error or posts a JSON
 * body encrypted with the app secret. That post is signed by a timestamp header and an MD5 of the
 * timestamp with the secret. The handler chosen by the protobuf switch receives this request
 * together with the caller's callback. withRequestId must run before requestAd, because the body
 * and the events copy requestId when they are built.
 */
package com.sy.adsdk.core

import android.os.SystemClock
import android.text.TextUtils
import com.sy.adsdk.api.SYAdInitConfig
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdLoadParamsExt
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * One ad request of an ADX slot. requestAd posts the encrypted request to the bid url of the slot's
 * config and hands the response to AdResponseHandler, or AdResponseCallback when the config asks
 * for protobuf; without a bid url the callback gets ERROR_REQUEST_CONFIG_EMPTY.
 */
class AdRequest(config: SYAdInitConfig?, val loadParams: AdLoadParamsExt) {

    /**
     * Result of requestAd: onError is called directly here when the slot has no bid url; otherwise
     * the response handler that was given this callback calls it.
     */
    interface AdLoadCallback {
        fun onSuccess(adList: List<AdSource>)

        fun onError(error: AdError)
    }

    /**
     * Construction throws IllegalArgumentException when config is null, so every later use can
     * rely on it being present.
     */
    val config: SYAdInitConfig = requireNotNull(config) { "SYAdInitConfig is null" }
    var requestId = ""
    /**
     * A 32-character id for each instance: the 36-character random UUID text with its four hyphens
     * removed.
     */
    val clientRequestId = UUID.randomUUID().toString().replace("-", "")
    /**
     * Read from the load params' ext map under media_request_id through toString; it is empty when
     * the map or the key is missing.
     */
    val mediaRequestId: String = loadParams.params.getExt()?.get("media_request_id")?.toString() ?: ""
    var startTime = 0L
    var bidUrl = ""
    var requestCount = 0

    fun withRequestId(requestId: String) = apply { this.requestId = requestId }

    fun requestAd(callback: AdLoadCallback) {
        val slotId = loadParams.adConfig.slotId
        // A slot id that is not a number looks up key 0. A missing config, settings or bid url all
        // give an empty string, which the check below treats as a config error.
        bidUrl = AdConfig.instance.adConfigs?.get(slotId.toIntOrNull() ?: 0)?.settings?.bidUrl ?: ""
        // The count is per slot: the first request for a slot sends 1, the next sends 2, and so
        // on.
        requestCount = (requestCounts[slotId] ?: 0) + 1
        requestCounts[slotId] = requestCount
        // elapsedRealtime counts from boot and does not move when the wall clock is set.
        startTime = SystemClock.elapsedRealtime()
        // This is reported before the bid url check, so a config failure produces both sdk_ad_req
        // and sdk_ad_req_fail.
        EventReportManager.getInstance().reportEvent("sdk_ad_req", buildEventParams())
        if (TextUtils.isEmpty(bidUrl)) {
            // Cost 0 and an empty message, since nothing was sent.
            reportResponseFailure(AdError.ERROR_REQUEST_CONFIG_EMPTY.first, "", 0)
            callback.onError(AdError(AdError.ERROR_REQUEST_CONFIG_EMPTY))
            return
        }
        val context = AppLifecycleManager.getAppContext()
        val body = JSONObject().apply {
            put("media_id", config.appId)
            put("slot_id", slotId)
            put("ad_code_id", loadParams.adConfig.adCodeId)
            put("ad_type", loadParams.adConfig.adType)
            put("request_id", requestId)
            put("client_request_id", clientRequestId)
            put("request_count", requestCount)
            put("sdk_version", "2.3.8.0")
            put("os", 2)
            put("os_version", DeviceInfo.getOsVersion())
            put("device_id", DeviceIdHelper.deviceId)
            put("app_package_name", PackageInfoHelper.getPackageName(context))
            put("app_version", PackageInfoHelper.getVersionName(context))
        }
        // Seconds since the epoch. The same value goes into X-ADS-TIME and into the MD5 input of
        // X-ADS-KEY: a timestamp t hashes the text of t directly followed by the app secret.
        val timestamp = System.currentTimeMillis() / 1000
        val handler: HttpRequest.HttpCallback = if (AdConfig.instance.eblPbEnabled) {
            AdResponseCallback(this, callback)
        } else {
            AdResponseHandler(this, callback)
        }
        // When encryption returns null the body is sent empty. The call is asynchronous, so
        // requestAd returns before either handler runs.
        HttpRequest(bidUrl)
            .setBody(AdEncryptionUtils.encrypt(body.toString(), config.appSecret) ?: "")
            .addHeader("Content-Type", "application/json")
            .addHeader("X-ADS-TIME", timestamp.toString())
            .addHeader("X-ADS-KEY", AdEncryptionUtils.md5Encode("$timestamp${config.appSecret}").lowercase())
            .addHeader("ClientId", config.appId)
            .setAsync(true)
            .execute(handler)
    }

    /**
     * Sends sdk_ad_req_fail with the common ids plus the code, message and cost exactly as the
     * caller passes them; requestAd passes a cost of 0.
     */
    fun reportResponseFailure(errorCode: Int, errorMsg: String?, totalTime: Long) {
        val params = buildEventParams()
        params.errorCode = errorCode
        params.message = errorMsg
        params.cost = totalTime
        EventReportManager.getInstance().reportEvent("sdk_ad_req_fail", params)
    }

    private fun buildEventParams(): EventReport = EventReport().apply {
        slotId = loadParams.adConfig.slotId
        adCodeId = loadParams.adConfig.adCodeId
        requestId = this@AdRequest.requestId
        cRequestId = clientRequestId
        mdRequestId = mediaRequestId
    }

    companion object {
        /**
         * Keyed by slot id and shared by all instances, so counting continues across separate
         * AdRequest objects for the same slot.
         */
        private val requestCounts = ConcurrentHashMap<String, Int>()
    }
}
