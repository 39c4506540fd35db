/*
 * Delivers splash ad load results through one of two constructors. The primary one makes a
 * BiddingAdCallback that logs the slot id and elapsed milliseconds and forwards the ad, cast to
 * SYSplashAd, or an error to the optional listener. The internal one, built from a SplashAdLoader,
 * handles AdSource responses: it builds a SplashAdImpl from the first entry, requests an image
 * preload, applies the loader's adConfig, and schedules LazyViewInitializer on the UI thread
 * before reporting success to the inner listener.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYSplashAd
import com.sy.adsdk.api.listener.SYSplashAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerSplashAdLoaderListener

class SplashLoadCallback(
    private val params: SYAdLoadParams,
    private val startTime: Long,
    private val listener: SYSplashAdLoaderListener?
) : BiddingAdCallback, AdRequest.AdLoadCallback {
    override fun onBiddingAdLoaded(ad: ClientBiddingAd) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onSuccess, cost=" + (System.currentTimeMillis() - startTime))
        }
        listener?.onSplashLoadSuccess(ad as SYSplashAd)
    }

    override fun onAdError(error: AdError) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onFail,error=" + error + ", cost=" + (System.currentTimeMillis() - startTime))
        }
        listener?.onSplashLoadFail(error)
    }

    private var loader: SplashAdLoader? = null
    private var innerListener: SYInnerSplashAdLoaderListener? = null

    /**
     * 开屏广告加载结果回调
     */
    internal constructor(loader: SplashAdLoader, listener: SYInnerSplashAdLoaderListener) :
        this(loader.loadParams.params, System.currentTimeMillis(), null) {
        this.loader = loader
        this.innerListener = listener
    }

    /**
     * Uses element 0 only, and an empty list fails with ERROR_REQUEST_AD_EMPTY.
     */
    override fun onSuccess(adList: List<AdSource>) {
        var successReported = false
        try {
            if (adList.isEmpty()) {
                innerListener?.onSplashLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }

            val adItem: AdSource = adList[0]
            val adView = SplashAdImpl(adItem)

            // 预加载广告图片
            ImageLoader.loadUrl(AppLifecycleManager.getAppContext(), adItem.getImage()?.url, 0, null)

            adView.fillConfig(loader?.loadParams?.adConfig)
            // The app context is read again here, separately from the preload call. When it is
            // null, the LazyViewInitializer step is skipped, yet success is still reported.
            val context = AppLifecycleManager.getAppContext()
            if (context != null) {
                ThreadHelper.runOnUiThread(LazyViewInitializer(adView, context))
            }

            successReported = true
            innerListener?.onSplashLoadSuccess(adView)
        }
        catch (t: Throwable) {
            // An exception before success is delivered is reported as ERROR_REQUEST_UNKNOWN. One
            // thrown by onSplashLoadSuccess is only logged.
            Logger2.instance.logThrowable(t)
            if (!successReported) {
                innerListener?.onSplashLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }

    override fun onError(error: AdError) {
        innerListener?.onSplashLoadFail(error)
    }
}
