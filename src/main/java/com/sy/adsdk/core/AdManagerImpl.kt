/*
 * Implements SYAdManager by sending every ad-type load through the same steps: log the request,
 * check two SdkInitializer flags, fetch or create the AdLoader for the slot id, and hand it a
 * callback made for that ad type. The slots map is the only state, and this class never removes
 * entries from it, so repeated requests for one slot id reuse the same loader. Each load method
 * reads the clock before any check, so the cost its callback logs covers the whole request.
 * Problems before the loader takes over reach the caller's listener, when one is given, as an
 * AdError rather than an exception.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.SYAdManager
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener
import com.sy.adsdk.api.listener.SYFeedExpressAdLoaderListener
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener
import com.sy.adsdk.api.listener.SYRewardVideoAdLoaderListener
import com.sy.adsdk.api.listener.SYSplashAdLoaderListener

import java.util.concurrent.ConcurrentHashMap

class AdManagerImpl : SYAdManager {
    /**
     * Keyed by slot id. A ConcurrentHashMap lets loads for different slots insert from several
     * threads without an outer lock.
     */
    val slots: ConcurrentHashMap<String, AdLoader> = ConcurrentHashMap() // slotId->AdLoader的管理

    /**
     * Returns the loader stored for slotId, creating an AdSlotLoader on first use. The containsKey
     * check skips the allocation when a loader exists. When two threads miss at once, putIfAbsent
     * keeps whichever instance was stored first and returns it to the other caller, so both get
     * the same loader and the extra AdSlotLoader is dropped.
     */
    fun getSlot(slotId: String): AdLoader {
        if (slots.containsKey(slotId)) {
            return slots[slotId]!!
        }
        // use a new loader
        val slot = AdSlotLoader(slotId)
        return slots.putIfAbsent(slotId, slot) ?: slot
    }

    /**
     * Checks run in a fixed order: initStarted false gives ERROR_NO_INIT, then ready false gives
     * ERROR_NO_START, and only then is the slot's loader used. Any Throwable from getSlot,
     * getAppContext or load is logged and becomes ERROR_REQUEST_UNKNOWN. A null listener receives
     * nothing in any case.
     */
    override fun loadBannerAd(params: SYAdLoadParams, listener: SYBannerAdLoaderListener?) {
        // Taken before logging and checks, so BannerLoadCallback measures cost from the very start
        // of the call.
        val start = System.currentTimeMillis()
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]加载banner广告")
        }
        try {
            // check sdk init
            if (!SdkInitializer.initStarted) {
                listener?.onBannerLoadFail(AdError(AdError.ERROR_NO_INIT))
                return
            }
            // initStarted is a plain property, while ready is atomic and read with get(). An SDK
            // whose init has begun but not finished fails here with ERROR_NO_START.
            if (!SdkInitializer.ready.get()) {
                listener?.onBannerLoadFail(AdError(AdError.ERROR_NO_START))
                return
            }
            val slotId = params.slotId
            val loader = getSlot(slotId)
            // The integer passed to load is fixed per ad kind: 3 here, 1 for feed, 4 for
            // interstitial, 6 for native, 5 for reward and 2 for splash.
            loader.load(
                AppLifecycleManager.getAppContext(),
                params,
                3,
                BannerLoadCallback(params, start, listener)
            )
        } catch (throwable: Throwable) {
            Logger2.logThrowable(throwable)
            if (listener != null) {
                listener.onBannerLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }

    /**
     * Same gate and error mapping as loadBannerAd. FeedLoadCallback later wraps the single loaded
     * ad in a one-element list for the listener.
     */
    override fun loadFeedExpressAd(
        params: SYAdLoadParams,
        listener: SYFeedExpressAdLoaderListener?
    ) {
        val start = System.currentTimeMillis()
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]加载信息流模版广告")
        }
        try {
            // check sdk init
            if (!SdkInitializer.initStarted) {
                listener?.onFeedLoadFail(AdError(AdError.ERROR_NO_INIT))
                return
            }
            if (!SdkInitializer.ready.get()) {
                listener?.onFeedLoadFail(AdError(AdError.ERROR_NO_START))
                return
            }
            val slotId = params.slotId
            val loader = getSlot(slotId)
            loader.load(
                AppLifecycleManager.getAppContext(),
                params,
                1,
                FeedLoadCallback(params, start, listener)
            )
        } catch (throwable: Throwable) {
            Logger2.logThrowable(throwable)
            if (listener != null) {
                listener.onFeedLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }

    /**
     * Same flow as loadBannerAd, with InterstitialLoadCallback carrying the start time and
     * listener.
     */
    override fun loadInterstitialAd(
        params: SYAdLoadParams,
        listener: SYInterstitialAdLoaderListener?
    ) {
        val start = System.currentTimeMillis()
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]加载插屏广告")
        }
        try {
            // check sdk init
            if (!SdkInitializer.initStarted) {
                listener?.onInterstitialLoadFail(AdError(AdError.ERROR_NO_INIT))
                return
            }
            if (!SdkInitializer.ready.get()) {
                listener?.onInterstitialLoadFail(AdError(AdError.ERROR_NO_START))
                return
            }
            val slotId = params.slotId
            val loader = getSlot(slotId)
            loader.load(
                AppLifecycleManager.getAppContext(),
                params,
                4,
                InterstitialLoadCallback(params, start, listener)
            )
        } catch (throwable: Throwable) {
            Logger2.logThrowable(throwable)
            listener?.onInterstitialLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    /**
     * Same flow as loadBannerAd. NativeLoadCallback delivers a successful ad inside a one-element
     * list.
     */
    override fun loadNativeAd(params: SYAdLoadParams, listener: SYNativeAdLoaderListener?) {
        val start = System.currentTimeMillis()
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]加载native广告")
        }
        try {
            // check sdk init
            if (!SdkInitializer.initStarted) {
                listener?.onNativeLoadFail(AdError(AdError.ERROR_NO_INIT))
                return
            }
            if (!SdkInitializer.ready.get()) {
                listener?.onNativeLoadFail(AdError(AdError.ERROR_NO_START))
                return
            }
            val slotId = params.slotId
            val loader = getSlot(slotId)
            loader.load(
                AppLifecycleManager.getAppContext(),
                params,
                6,
                NativeLoadCallback(params, start, listener)
            )
        } catch (throwable: Throwable) {
            Logger2.logThrowable(throwable)
            listener?.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    /**
     * Same flow as loadBannerAd, reporting through RewardLoadCallback.
     */
    override fun loadRewardAd(
        params: SYAdLoadParams,
        listener: SYRewardVideoAdLoaderListener?
    ) {
        val start = System.currentTimeMillis()
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]加载激励视频广告")
        }
        try {
            // check sdk init
            if (!SdkInitializer.initStarted) {
                listener?.onRewardLoadFail(AdError(AdError.ERROR_NO_INIT))
                return
            }
            if (!SdkInitializer.ready.get()) {
                listener?.onRewardLoadFail(AdError(AdError.ERROR_NO_START))
                return
            }
            val slotId = params.slotId
            val loader = getSlot(slotId)
            loader.load(
                AppLifecycleManager.getAppContext(),
                params,
                5,
                RewardLoadCallback(params, start, listener)
            )
        } catch (throwable: Throwable) {
            Logger2.logThrowable(throwable)
            listener?.onRewardLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    /**
     * Same flow as loadBannerAd, reporting through SplashLoadCallback.
     */
    override fun loadSplashAd(params: SYAdLoadParams, listener: SYSplashAdLoaderListener?) {
        val start = System.currentTimeMillis()
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]加载开屏广告")
        }
        try {
            // check sdk init
            if (!SdkInitializer.initStarted) {
                listener?.onSplashLoadFail(AdError(AdError.ERROR_NO_INIT))
                return
            }
            if (!SdkInitializer.ready.get()) {
                listener?.onSplashLoadFail(AdError(AdError.ERROR_NO_START))
                return
            }
            val slotId = params.slotId
            val loader = getSlot(slotId)
            loader.load(
                AppLifecycleManager.getAppContext(),
                params,
                2,
                SplashLoadCallback(params, start, listener)
            )
        } catch (throwable: Throwable) {
            Logger2.logThrowable(throwable)
            listener?.onSplashLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }
}
