/*
 * Wraps an AdSource as a client-bidding ad. Price, code id, validity and destroy state are read
 * from or written to that shared source. Bid win and loss notices send tracking URLs and an
 * analytics event, each at most once per source through its winSent and lossSent flags. For a
 * reusable ad, either notice also passes a one-time used or unused result to the registered
 * callback. Media callbacks copy the given maps into analytics events, and one-shot latches let
 * callers claim the first show, use report or loss report.
 */
package com.sy.adsdk.core

import android.text.TextUtils

import com.sy.adsdk.api.AdBidLossInfo
import com.sy.adsdk.api.AdBidWinInfo
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYAdCallable
import com.sy.adsdk.api.internal.AdCodeConfig

abstract class AbstractAd(var source: AdSource) : ClientBiddingAd, SYAdCallable,
    UseResultReceiver {
    /**
     * Latch behind claimUseReport: once true it is never reset here, so only the first claim
     * succeeds.
     */
    var useReported: Boolean = false
    /**
     * Latch behind claimLossReport, set by its first successful claim.
     */
    var lossReported: Boolean = false
    private var callback: UseResultReceiver.UseResultCallback? = null
    /**
     * LinkedHashMap keeps the order in which fillConfig writes its keys.
     */
    private val extras: MutableMap<String, Any?> = LinkedHashMap()

    /**
     * Mixes slot settings from config with ids and flags read from source at call time; a null
     * config leaves the map unchanged.
     */
    fun fillConfig(config: AdCodeConfig?) {
        if (config != null) {
            extras["slotId"] = config.slotId
            extras["adn"] = config.adn
            extras["bidType"] = config.bidType
            extras["requestId"] = source.requestId
            extras["crequestId"] = source.cRequestId
            extras["fullclick"] = source.isFullClick()
            extras["adid"] = source.adId
        }
    }

    override fun getEcpm(): Int {
        return source.ecpm
    }

    override fun getAdCodeId(): String {
        return source.getAdCodeId()
    }

    /**
     * Returns the live map rather than a copy, so a later fillConfig shows through to earlier
     * callers.
     */
    override fun getExt(): Map<String, Any?> {
        return extras
    }

    /**
     * A validUntil of zero or less means no limit; otherwise the ad stays valid up to and
     * including that millisecond, e.g. validUntil=5000 gives true at 5000 and false at 5001.
     */
    override fun isValid(): Boolean {
        return source.let {
            it.validUntil <= 0 || System.currentTimeMillis() <= it.validUntil
        }
    }

    /**
     * Unlike isValid, a zero or negative expireTime yields false here, so the window exists only
     * when an expiry is set and not yet passed.
     */
    override fun isInTimeWindow(): Boolean {
        return source.let {
            it.expireTime > 0 && System.currentTimeMillis() <= it.expireTime
        }
    }

    /**
     * Records that destroy was called and whether the source was callable at that moment; it does
     * not set source.destroyed, which markDestroyed does.
     */
    override fun destroy() {
        try {
            source.apply {
                destroyCalled = true
                callableWhenDestroyed = isCallable()
                Logger2.instance.logInfo("call destroy adCodeId=${getAdCodeId()}, callwhendty=${isCallable()}")
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    /**
     * Set by the first shouldCallbackShow call and not cleared anywhere in this class.
     */
    private var showCallbacked = false

    /** The listener hears of the first show only. */
    fun shouldCallbackShow(): Boolean {
        if (showCallbacked) return false
        showCallbacked = true
        return true
    }

    /** Clicks reach the listener while the ad has not been destroyed. */
    fun shouldCallbackClick(): Boolean = !source.destroyed

    override fun markDestroyed() {
        source.destroyed = true
    }

    override fun isDestroyed(): Boolean {
        return source.destroyed
    }

    /**
     * Parses the "ad_reuse" extra once and caches it in source.reusable; only the exact text
     * "true" counts, a missing extra defaults to "false", and any exception answers false.
     */
    override fun isReusable(): Boolean {
        return try {
            source.let {
                if (it.reusable == null) {
                    it.reusable = TextUtils.equals(it.getExtra("ad_reuse", "false"), "true")
                }
                it.reusable == true
            }
        } catch (t: Throwable) {
            false
        }
    }

    override fun setCallback(callback: UseResultReceiver.UseResultCallback?) {
        this.callback = callback
    }

    /**
     * Only reusable ads report a use result, and the callback is dropped after delivery, so the
     * first of a bid win or loss decides the result and later calls find no callback.
     */
    fun processUseResult(used: Boolean, from: String) {
        try {
            if (isReusable()) {
                if (Logger2.enabled) {
                    Logger2.instance.logInfo("processAdUseResult used=$used, from=$from")
                }
                callback?.onUseResult(used)
                callback = null
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    /**
     * First call returns true and sets the latch; every later call returns false.
     */
    fun claimUseReport(): Boolean = if (useReported) {
        false
    } else {
        useReported = true
        true
    }

    /**
     * If isCallable throws, the error is logged and the ad is treated as callable.
     */
    fun isCallableNow(): Boolean {
        return try {
            source.isCallable()
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
            true
        }
    }

    /**
     * Fails once the source is closed, even if no loss has been claimed yet.
     */
    fun claimLossReport(): Boolean = if (source.closed || lossReported) {
        false
    } else {
        lossReported = true
        true
    }

    /**
     * Reports the ad as unused before sending loss notices.
     */
    override fun notifyBidLoss(info: AdBidLossInfo) {
        var used = false
        processUseResult(used, "bidlos")
        source.apply {
            try {
                // lossSent limits the loss URLs and the event to one round per source; it is set
                // only after the URL loop, so an exception during sending leaves it false.
                if (!lossSent) {
                    val macro = MacroReplacer.Macro()
                    macro.lossType = info.type
                    macro.lossPrice = info.price
                    val urls = tracking
                    // A null URL entry becomes an empty string before substitution, and matching
                    // is case-sensitive because ignoreCase is false.
                    urls?.lossUrls?.forEach { url ->
                        // Substitute the loss macros in the notice url
                        val lossUrl = listOf(
                            "__X_WP__" to macro.lossPrice,
                            "__X_LR__" to macro.lossType.toString()
                        ).fold(url ?: "") { string, pair ->
                            string.replace(
                                pair.first,
                                pair.second,
                                false
                            )
                        }
                        val loss = UrlRequest(lossUrl)
                        // Report type 2 marks a loss notice; notifyBidWin uses 3.
                        loss.reportType = 2
                        loss.setAdSpaceId(slotId)
                        loss.setChannel(getAdCodeId())
                        loss.setTraceId(adId)
                        loss.setModuleId(requestId)
                        headers?.let {
                            loss.addHeaders(it)
                        }
                        loss.send(NoopBooleanCallback)
                    }
                    lossSent = true
                    val params = buildEventParams()
                    // The loss type doubles as the event's error code, and the winner's price and
                    // network name go in as extras.
                    params.errorCode = info.type
                    params.putExtra("winprice", info.price)
                    params.putExtra("winadn", info.adnName)
                    EventReportManager.getInstance().reportEvent("sdk_ad_bid_fail", params)
                }

            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
        }
    }

    /**
     * Reports the ad as used; secondPrice is then overwritten on every call, even after the win
     * was already sent.
     */
    override fun notifyBidWin(info: AdBidWinInfo) {
        var used = true
        processUseResult(used, "bidsuc")
        source.apply {
            secondPrice = info.secondPrice
        }
        source.apply {
            try {
                if (!winSent) {
                    val urls = tracking
                    urls?.winUrls?.forEach { url ->
                        val macro = MacroReplacer.Macro()
                        // The win price macro is this ad's own ecpm, not the second price.
                        macro.winPrice = ecpm.toString()
                        // Substitute the win macros in the notice url
                        val winUrl = listOf(
                            "__X_WP__" to macro.winPrice,
                            "__ASLOT_DTY__" to macro.destroy,
                            "__ASLOT_CLMD__" to macro.calledMedia
                        ).fold(url ?: "") { string, pair ->
                            string.replace(
                                pair.first,
                                pair.second,
                                false
                            )
                        }
                        val win = UrlRequest(winUrl)
                        win.reportType = 3
                        win.setAdSpaceId(slotId)
                        win.setChannel(getAdCodeId())
                        win.setTraceId(adId)
                        win.setModuleId(requestId)
                        headers?.let {
                            win.addHeaders(it)
                        }
                        win.send(IgnoreBooleanAction)
                    }
                    val params = buildEventParams()
                    params.putExtra("secprice", secondPrice)
                    EventReportManager.getInstance().reportEvent("sdk_ad_bid_suc", params)
                    // Set only after the event is reported, so a failure anywhere in this block
                    // allows a later call to send every win URL again.
                    winSent = true
                }
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
        }
    }

    override fun onMediaReceiveAd(map: MutableMap<String, Any?>?) {
        source.apply {
            try {
                val params = buildEventParams()
                params.putExtra("adtype", getAdType())
                params.putExtra("destroy", destroyCalled)
                map?.let {
                    // A missing timestamp counts as 0; a value that is not a Long throws
                    // ClassCastException, which is caught and logged, and no event is sent.
                    val requestTime = it["aggrequesttime"] as Long? ?: 0L
                    val receiveTime = it["aggreceivertime"] as Long? ?: 0L
                    val initSuccessTime = it["agginitsuctime"] as Long? ?: 0L
                    // Example: aggrequesttime 1000 and aggreceivertime 1250 give a cost of 250.
                    params.cost = receiveTime - requestTime
                    params.putExtra("reccost", receiveTime - loadStartTime)
                    params.putExtra("initcost", initSuccessTime - requestTime)
                    params.putExtra("respcost", respCost)
                    params.putExtra("resprealcost", realCost)
                    params.putExtra("netcost", netCost)
                    // Map entries are copied after the computed extras, so a map key with the same
                    // name replaces them.
                    it.forEach { entrySet ->
                        params.putExtra(entrySet.key, entrySet.value)
                    }
                }
                EventReportManager.getInstance().reportEvent("sdk_media_ad_rec", params)
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
        }
    }

    /**
     * Same shape as onMediaReceiveAd, without the timing fields.
     */
    override fun onMediaLoadAd(map: MutableMap<String, Any?>?) {
        source.apply {
            try {
                val params = buildEventParams()
                params.putExtra("adtype", getAdType())
                params.putExtra("destroy", destroyCalled)
                map?.let {
                    it.forEach { entrySet ->
                        params.putExtra(entrySet.key, entrySet.value)
                    }
                }
                EventReportManager.getInstance().reportEvent("sdk_media_ad_load", params)
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
        }
    }

    /**
     * Forwards the show data, tagged with ad type and destroy state.
     */
    override fun onMediaReceiveAdShow(map: MutableMap<String, Any?>?) {
        source.apply {
            try {
                val params = buildEventParams()
                params.putExtra("adtype", getAdType())
                params.putExtra("destroy", destroyCalled)
                map?.let {
                    it.forEach { entrySet ->
                        params.putExtra(entrySet.key, entrySet.value)
                    }
                }
                EventReportManager.getInstance().reportEvent("sdk_media_ad_show_rec", params)
            } catch (t: Throwable) {
                Logger2.instance.logThrowable(t)
            }
        }
    }

    /**
     * Forwards the click data in the same way.
     */
    override fun onMediaReceiveAdClick(map: MutableMap<String, Any?>?) {
        source.apply {
            try {
                val params = buildEventParams()
                params.putExtra("adtype", getAdType())
                params.putExtra("destroy", destroyCalled)
                map?.let {
                    it.forEach { entrySet ->
                        params.putExtra(entrySet.key, entrySet.value)
                    }
                }
                EventReportManager.getInstance().reportEvent("sdk_media_ad_click_rec", params)
            } catch (t: Throwable) {
            }
        }
    }

}
