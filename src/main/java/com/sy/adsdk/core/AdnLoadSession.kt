/*
 * Runs one aggregated ad load for a slot. startLoad reports a request event and picks the config
 * list for strategyParser.adnType. It then starts the first config's loader through its registered
 * adapter and, unless preloading, schedules a timeout. tryBid settles the load once, either when
 * every started loader has responded or when the timeout fires, then takes an ad from the shared
 * cache and hands it, or an error, to the listener. Atomic flags stop the timeout path and the
 * response path from both settling; context, loadParams, listener and adType are read by
 * startLoad, so they are set before it runs.
 */
package com.sy.adsdk.core

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class AdnLoadSession(
    val strategyParser: SlotCodeConfigs,
    val cache: AdCache
) {

    /**
     * Ad type copied into the chosen config before its loader is created; stays -1 unless the
     * caller sets it.
     */
    var adType: Int = -1

    var logTag: String = ""

    var listener: BiddingAdCallback? = null

    var loadParams: SYAdLoadParams? = null

    var context: Context? = null

    /**
     * Error given to the listener when tryBid finds the cache empty; when null, an
     * ERROR_REQUEST_AD_EMPTY error is built instead.
     */
    var lastError: AdError? = null

    /**
     * Number of loaders started; startLoad starts at most one, and tryBid(false) goes on only once
     * responseCount equals this count.
     */
    var biddingCount = 0

    /**
     * Handle returned by ThreadHelper.scheduleTimeout; 0 means no timeout is pending, which tryBid
     * checks before cancelling.
     */
    var timeoutTaskId: Int = 0

    var startTime: Long = 0

    var requestId: String = ""

    /**
     * Read from the load params' ext map under media_request_id; stays empty when the key is
     * absent or reading the ext throws.
     */
    var mediaRequestId = ""

    /**
     * When true, no timeout is scheduled and tryBid returns at once, so tryBid never calls the
     * listener for a preload.
     */
    var preload: Boolean = false

    // Set once the load timeout has fired
    var timedOut: AtomicBoolean = AtomicBoolean(false)

    var responseCount: AtomicInteger = AtomicInteger(0)

    /**
     * Only the tryBid call that flips this from false to true takes from the cache and calls the
     * listener.
     */
    var alreadyBid: AtomicBoolean = AtomicBoolean(false)

    /**
     * Set when tryBid(false) settles the load, so a timeout that is already queued exits without
     * bidding.
     */
    var canceled: AtomicBoolean = AtomicBoolean(false)

    /**
     * Runs when the timeout expires; unless the load was already settled, it calls tryBid(true),
     * which skips the response-count check.
     */
    var timeoutRunnable = Runnable {
        Logger2.logInfo("超时时间到了 canceled=${canceled.get()}")
        if (canceled.get()) {
            return@Runnable
        }
        timedOut.compareAndSet(false, true)
        tryBid(true)
    }

    fun startLoad() {
        startTime = SystemClock.elapsedRealtime()
        // The id is 32 hex characters from a random UUID with its dashes removed, followed by the
        // current Unix time in seconds.
        val uuid = UUID.randomUUID().toString().replace("-", "") + System.currentTimeMillis() / 1000
        requestId = uuid
        preload = loadParams?.isPreload() ?: false
        try {
            val ext = loadParams?.getExt()
            if (ext != null) {
                mediaRequestId = ext["media_request_id"]?.toString() ?: ""
            }
        } catch (ignored: Throwable) {
        }
        val params = EventReport().apply {
            this.requestId = uuid
            this.slotId = strategyParser.slotId
            this.mdRequestId = mediaRequestId
            putExtra("preload", preload)
        }
        EventReportManager.getInstance().reportEvent("sdk_agg_req", params)
        // A missing key or an empty list ends the load with ERROR_REQUEST_CONFIG_EMPTY, which is
        // reported and posted to the listener on the UI thread before any timeout is scheduled.
        val strategy = if (SdkUtils.containsKey(strategyParser.configsByType, strategyParser.adnType)) strategyParser.configsByType[strategyParser.adnType] else null
        if (strategy.isNullOrEmpty()) {
            Logger2.logTagged(logTag, "广告加载失败， configList empty")
            reportBidFail(AdError.ERROR_REQUEST_CONFIG_EMPTY.first)
            ThreadHelper.runOnUiThread {
                listener?.onAdError(AdError(AdError.ERROR_REQUEST_CONFIG_EMPTY))
            }
            return
        }
        if (Logger2.enabled) {
            Logger2.logTagged(logTag, "广告加载， mRequestId=${requestId}, preload=${preload}")
        }
        if (!preload) {
            // The timeout in seconds comes from configVersion, and 10 is used for zero or negative
            // values; for example, a value of 3 schedules the runnable after 3000 ms.
            var timeoutSeconds = strategyParser.configVersion
            if (timeoutSeconds <= 0) {
                timeoutSeconds = 10
            }
            timeoutTaskId = ThreadHelper.scheduleTimeout(timeoutRunnable::run, 1000L * timeoutSeconds)
            if (Logger2.enabled) {
                Logger2.logInfo("timeoutId=${timeoutTaskId}, realTimeOut=${timeoutSeconds}")
            }
        }
        // Only the first config in the list is loaded.
        val config = strategy[0]
        config.adType = adType
        val adapter = AdapterRegistry.instance.getAdapterByType(config.adn)
        // Without an adapter, startLoad reports the failure and returns without calling the
        // listener; a timeout scheduled above still runs tryBid(true) later.
        if (adapter == null) {
            val eventParams = EventReport().apply {
                this.requestId = this@AdnLoadSession.requestId
                this.slotId = config.slotId
                this.adCodeId = config.adCodeId
                putExtra("adn", config.adn)
            }
            try {
                EventReportManager.getInstance().reportEvent("sdk_adn_create_fail", eventParams)
            } catch (ignored: Throwable) {
            }
            return
        }
        val adLoader = adapter.generateAdLoader(config)
        if (adLoader != null) {
            if (Logger2.enabled) {
                Logger2.logTagged(logTag, "广告加载 adLoader=$adLoader")
            }
            // Incremented before loadAd, so a response delivered during that call already finds
            // biddingCount at 1.
            biddingCount++
            val lp = loadParams ?: SYAdLoadParams.Builder().build()
            adLoader.context = context
            adLoader.requestId = requestId
            adLoader.loadAd(lp, AdnLoadResultHandler(this))
        }
    }

    /**
     * t marks a call from the timeout. A call without it goes on only when every started loader
     * has responded, and then cancels the pending timeout; a timeout call goes on regardless. The
     * first call to set alreadyBid takes one ad from the cache and reports success or failure, and
     * all later calls return early.
     */
    fun tryBid(t: Boolean) {
        try {
            if (Logger2.enabled) {
                Logger2.logTagged(
                    logTag,
                    "tryBid timeout=$t, mAlreadyBid=${alreadyBid.get()}, mBiddingResponseCount=${responseCount.get()}, mBiddingCount=${biddingCount}, preload=${preload}"
                )
            }
            if (preload || alreadyBid.get()) {
                return
            }
            if (!t && responseCount.get() != biddingCount) {
                return
            }
            if (!t) {
                canceled.compareAndSet(false, true)
                if (timeoutTaskId != 0) {
                    ThreadHelper.cancelTask(timeoutTaskId)
                }
                timeoutTaskId = 0
            }
            // Only the call that sets alreadyBid proceeds; any other call returns here.
            if (!alreadyBid.compareAndSet(false, true)) {
                return
            }
            // When the cache is empty, lastError, or a generic empty-ad error, is reported and
            // posted to the listener on the UI thread.
            val ad = cache.take()
            if (Logger2.enabled) {
                Logger2.logInfo("竞价胜出 ad=$ad")
            }
            if (ad == null) {
                val e = lastError ?: AdError(AdError.ERROR_REQUEST_AD_EMPTY)
                reportBidFail(e.code)
                ThreadHelper.runOnUiThread {
                    listener?.onAdError(e)
                }
                return
            }
            try {
                val params = EventReport().apply {
                    this.adCodeId = ad.getAdCodeId()
                    this.ecpm = ad.getEcpm()
                }
                // Each ext value is cast to its expected type. A wrong type throws, and the
                // enclosing catch logs it, which skips the success event but not the delivery
                // below.
                val ext = ad.getExt()
                if (ext != null) {
                    params.requestId = ext["requestId"] as String?
                    params.cRequestId = ext["crequestId"] as String?
                    params.adNetwork = ((ext["adn"] as Int?) ?: 0).toString()
                    params.bidType = (ext["bidType"] as Int?) ?: 0
                    params.slotId = ext["slotId"] as String?
                    params.fullClick = (ext["fullclick"] as Boolean?) ?: false
                    params.adId = (ext["adid"] as String?) ?: ""
                }
                if (ad is UseResultReceiver) {
                    try {
                        // A reusable ad whose stored requestId belongs to another request is
                        // marked destroyed, and the event's reuse extra records the ad's destroyed
                        // state.
                        if (ad.isReusable()) {
                            val quoteRequestId = ad.getExt()?.get("requestId")?.toString() ?: ""
                            if (!TextUtils.isEmpty(quoteRequestId) &&
                                !TextUtils.equals(quoteRequestId, requestId)
                            ) {
                                ad.markDestroyed()
                            }
                        }
                        params.putExtra("reuse", ad.isDestroyed())
                    } catch (ignored: Throwable) {
                    }
                }
                params.mdRequestId = mediaRequestId
                // Cost is the elapsed milliseconds since startLoad.
                params.cost = SystemClock.elapsedRealtime() - startTime
                EventReportManager.getInstance().reportEvent("sdk_agg_bid_suc", params)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
            try {
                if (Logger2.enabled) {
                    Logger2.logTagged(logTag, "胜出回调 cb_sthr=${AdConfig.getInstance().adCallbackSubThread}, cb_frt=${AdConfig.getInstance().adCallbackFirst}")
                }
                try {
                    if (ad is UseResultReceiver) {
                        // Reusable ads go back into the cache, with a callback that passes to
                        // cache.onReuseResult whether the ad was used.
                        if (ad.isReusable()) {
                            ad.setCallback(object : UseResultReceiver.UseResultCallback {
                                override fun onUseResult(used: Boolean) {
                                    cache.onReuseResult(ad, used)
                                }
                            })
                            cache.add(ad)
                        }
                    }
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
                // With adCallbackSubThread set, the listener runs on the current thread. Otherwise
                // it is posted to the main thread, at the front of its queue when adCallbackFirst
                // is set.
                if (AdConfig.getInstance().adCallbackSubThread) {
                    listener?.onBiddingAdLoaded(ad)
                    return
                }
                ThreadHelper.runOnMainThread({
                    listener?.onBiddingAdLoaded(ad)
                }, AdConfig.getInstance().adCallbackFirst)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    /**
     * Errors thrown while reporting are only logged, so callers are never interrupted by a failed
     * report.
     */
    fun reportBidFail(errorCode: Int) {
        try {
            val params = EventReport().apply {
                this.errorCode = errorCode
                this.requestId = this@AdnLoadSession.requestId
                this.slotId = strategyParser.slotId
                this.cost = SystemClock.elapsedRealtime() - startTime
                this.mdRequestId = mediaRequestId
            }
            EventReportManager.getInstance().reportEvent("sdk_agg_bid_fail", params)
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }
}
