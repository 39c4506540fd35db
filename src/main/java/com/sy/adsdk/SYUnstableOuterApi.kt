/*
 * Static hooks that outside callers use to turn ad events into SDK event reports or ad callbacks.
 * The bid-loss, init and media-request methods each build an EventReport from their arguments and
 * send it to EventReportManager under a fixed event name. onMediaRequest also generates a request
 * id, reports it as mdRequestId and returns it. onReceiveAd and the other media callbacks forward
 * to the ad only when it implements SYAdCallable. Every method catches Throwable, so a failing
 * report or callback never reaches the caller; some failures are logged through Logger2, others
 * are dropped.
 */
package com.sy.adsdk

import com.sy.adsdk.api.AdBidLossInfo
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYAdCallable
import com.sy.adsdk.core.Logger2
import java.util.UUID
import com.sy.adsdk.core.EventReport
import com.sy.adsdk.core.EventReportManager

object SYUnstableOuterApi {

    @JvmField
    var MEDIA_REQUEST_ID = "media_request_id"

    @JvmStatic
    fun enableSOUT(): Boolean {
        return Logger2.enabled
    }

    @JvmStatic
    fun sout(msg: String) {
        Logger2.logInfo(msg)
    }

    @JvmStatic
    fun sout(throwable: Throwable) {
        Logger2.logThrowable(throwable)
    }

    @JvmStatic
    fun notifyBidLossNoRec(lossInfo: AdBidLossInfo?, aggsdk: String?, mdRequestId: String?, slotId: String?, slotWaitSecs: Long, extras: Map<String, Any>?) {
        // With no loss info nothing is reported.
        val info = lossInfo ?: return
        try {
            val params = EventReport()
            params.slotId = slotId
            // The slot wait time goes into the report's cost field and the loss type into
            // errorCode; the winner's price and name are added as extras.
            params.cost = slotWaitSecs
            params.mdRequestId = mdRequestId
            params.putExtra("aggsdk", aggsdk)
            // Caller extras are copied entry by entry; a null map adds nothing.
            extras?.entries?.iterator()?.forEach { it -> params.putExtra(it.key, it.value) }
            params.errorCode = info.type
            params.putExtra("winprice", info.price)
            params.putExtra("winadn", info.adnName)
            EventReportManager.getInstance().reportEvent("sdk_ad_bid_fail_norec", params)
        } catch (t: Throwable) {

        }
    }

    @JvmStatic
    fun onThirdAggSdkInitSuccess(aggsdk: String?, initCostTime: Long, adapterVer: String?, aggsdkVer: String?) {
        // Version strings are gathered here and copied into the report after the fixed fields.
        // Only the map writes are guarded by this first try, and its failure is logged and ends
        // the call with no report.
        val extras = hashMapOf<String, Any?>()
        try {
            extras.put("aggadapterver", adapterVer)
            extras.put("aggsdkver", aggsdkVer)
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
            return
        }
        try {
            val params = EventReport()
            params.putExtra("aggsdk", aggsdk)
            params.putExtra("success", true)
            params.putExtra("cost", initCostTime)
            // A success always reports code 0 and an empty msg, giving the same field set as
            // onThirdAggSdkInitFail under the same event name.
            params.putExtra("code", 0)
            params.putExtra("msg", "")
            extras?.entries?.iterator()?.forEach { it -> params.putExtra(it.key, it.value) }
            EventReportManager.getInstance().reportEvent("sdk_third_agg_init", params)
        } catch (t: Throwable) {

        }
    }

    @JvmStatic
    fun onThirdAggSdkInitFail(aggsdk: String?, initCostTime: Long, code: Int, message: String?, adapterVer: String?, aggsdkVer: String?) {
        val extras = hashMapOf<String, Any?>()
        try {
            extras.put("aggadapterver", adapterVer)
            extras.put("aggsdkver", aggsdkVer)
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
            return
        }
        try {
            val params = EventReport()
            params.putExtra("aggsdk", aggsdk)
            params.putExtra("success", false)
            params.putExtra("cost", initCostTime)
            params.putExtra("code", code)
            // A null message is sent as an empty string.
            params.putExtra("msg", message ?: "")
            extras?.entries?.iterator()?.forEach { it -> params.putExtra(it.key, it.value) }
            EventReportManager.getInstance().reportEvent("sdk_third_agg_init", params)
        } catch (t: Throwable) {

        }
    }

    @JvmStatic
    fun onMediaRequest(aggsdk: String?, slotId: String?, extras: Map<String, Any>?): String {
        try {
            val uuid = UUID.randomUUID().toString()
            // request id: dash-less UUID followed by the current time in seconds
            val requestId = uuid.replace("-", "") + System.currentTimeMillis() / 1000
            // The report sits in its own try, so a failed report still returns the id.
            try {
                val params = EventReport()
                params.putExtra("aggsdk", aggsdk)
                params.slotId = slotId
                params.mdRequestId = requestId
                extras?.entries?.iterator()?.forEach { it -> params.putExtra(it.key, it.value) }
                EventReportManager.getInstance().reportEvent("sdk_media_req", params)
            } catch (t: Throwable) {

            }

            // Example: a 36-character UUID loses its 4 dashes, leaving 32 hex characters, and the
            // decimal seconds are appended after them.
            return requestId
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
        }
        // Reached only if building the id throws; callers then get an empty string.
        return ""
    }

    @JvmStatic
    @JvmOverloads
    fun onReceiveAd(ad: ClientBiddingAd?, aggreqTs: Long, agginitTs: Long, aggrecvTs: Long, extras: MutableMap<String, Any>? = null) {
        try {
            if (ad == null) return
            // Ads that do not implement SYAdCallable are silently skipped, here and in the three
            // callbacks below.
            if (ad is SYAdCallable) {
                sout("onReceiveAd")
                // A caller-supplied map is written to directly, so the caller sees the three
                // timestamps in it afterwards, and any values already under those keys are
                // replaced.
                val map = if (extras != null) extras else HashMap<String, Any>()
                map.put("aggrequesttime", aggreqTs)
                map.put("agginitsuctime", agginitTs)
                map.put("aggreceivertime", aggrecvTs)
                ad.onMediaReceiveAd(map)
            }
        } catch (t: Throwable) {
            sout(t)
        }
    }

    @JvmStatic
    fun onMediaLoad(ad: ClientBiddingAd?, extras: Map<String, Any>?) {
        try {
            if (ad == null) return
            if (ad is SYAdCallable) {
                // Extras pass through unchanged and may be null, unlike onReceiveAd, which always
                // supplies a map.
                ad.onMediaLoadAd(extras)
            }
        } catch (t: Throwable) {
            sout(t)
        }
    }

    @JvmStatic
    fun onReceiveAdShow(ad: ClientBiddingAd?, extras: Map<String, Any>?) {
        try {
            if (ad == null) return
            if (ad is SYAdCallable) {
                ad.onMediaReceiveAdShow(extras)
            }
        } catch (t: Throwable) {
            sout(t)
        }
    }

    @JvmStatic
    fun onReceiveAdClick(ad: ClientBiddingAd?, extras: Map<String, Any>?) {
        try {
            if (ad == null) return
            if (ad is SYAdCallable) {
                ad.onMediaReceiveAdClick(extras)
            }
        } catch (t: Throwable) {
            sout(t)
        }
    }

}
