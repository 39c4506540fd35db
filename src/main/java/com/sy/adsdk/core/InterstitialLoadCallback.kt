/*
 * Carries interstitial load outcomes along two routes. With the primary constructor it is a
 * BiddingAdCallback: it logs elapsed time and forwards a bidding ad, cast to SYInterstitialAd, or
 * an error to the optional public listener. With the internal constructor it is an
 * AdRequest.AdLoadCallback: it builds an AdxInterstitialAd from the first AdSource, starts an
 * image preload, applies the loader's ad config and hands the ad to the inner listener. Each route
 * leaves the other route's listener null.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYInterstitialAd
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener

class InterstitialLoadCallback(
    private val params: SYAdLoadParams,
    private val startTime: Long,
    private val listener: SYInterstitialAdLoaderListener?
) : BiddingAdCallback, AdRequest.AdLoadCallback {
    override fun onBiddingAdLoaded(ad: ClientBiddingAd) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onSuccess, cost=" + (System.currentTimeMillis() - startTime))
        }
        listener?.onInterstitialLoadSuccess(ad as SYInterstitialAd)
    }

    override fun onAdError(error: AdError) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onFail,error=" + error + ", cost=" + (System.currentTimeMillis() - startTime))
        }
        listener?.onInterstitialLoadFail(error)
    }

    /**
     * Set only by the internal constructor. Its loadParams.adConfig configures the built ad, and
     * fillConfig receives null when this is null.
     */
    private var loader: AdLoadParamsAd? = null
    private var innerListener: SYInnerInterstitialAdLoaderListener? = null

    /**
     * 插屏广告加载结果回调
     */
    internal constructor(loader: AdLoadParamsAd, listener: SYInnerInterstitialAdLoaderListener) :
        this(loader.loadParams.params, System.currentTimeMillis(), null) {
        this.loader = loader
        this.innerListener = listener
    }

    /**
     * Only element 0 is used, and an empty list fails with ERROR_REQUEST_AD_EMPTY. The preload
     * gets the source's image url, which is null when getImage() returns null. The ad is
     * configured after that request.
     */
    override fun onSuccess(adList: List<AdSource>) {
        var delivered = false
        try {
            if (adList.isEmpty()) {
                innerListener?.onInterstitialLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }

            val adItem = adList[0]
            val interstitialAdImpl = AdxInterstitialAd(adItem)
            // 预加载广告图片
            ImageLoader.loadUrl(AppLifecycleManager.getAppContext(), adItem.getImage()?.url, 0, null)

            interstitialAdImpl.fillConfig(loader?.loadParams?.adConfig)
            delivered = true
            innerListener?.onInterstitialLoadSuccess(interstitialAdImpl)
        }
        catch (t: Throwable) {
            // An exception before the success callback becomes ERROR_REQUEST_UNKNOWN; one thrown
            // by onInterstitialLoadSuccess is only logged.
            Logger2.instance.logThrowable(t)
            if (!delivered) innerListener?.onInterstitialLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        innerListener?.onInterstitialLoadFail(error)
    }
}
