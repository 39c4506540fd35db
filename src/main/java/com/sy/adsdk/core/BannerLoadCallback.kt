/*
 * Adapts ad-load outcomes into banner listener calls, with one role per constructor. Built with
 * the primary constructor, it acts as a BiddingAdCallback: it logs the time elapsed since
 * startTime and forwards a ClientBiddingAd, cast to SYBannerAd, or an AdError to the optional
 * public listener. Built with the internal constructor from a BannerAdLoader, it acts as an
 * AdRequest.AdLoadCallback: it turns the first AdSource of a response into a configured
 * BannerAdImpl for the inner listener. Each instance uses only the listener its constructor set,
 * and the other one stays null.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYBannerAd
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerBannerAdLoaderListener

class BannerLoadCallback(
    private val params: SYAdLoadParams,
    private val startTime: Long,
    private val listener: SYBannerAdLoaderListener?
) : BiddingAdCallback, AdRequest.AdLoadCallback {
    override fun onBiddingAdLoaded(ad: ClientBiddingAd) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onSuccess, cost=" + (System.currentTimeMillis() - startTime))
        }
        if (listener != null) {
            listener.onBannerLoadSuccess(ad as SYBannerAd)
        }
    }

    override fun onAdError(error: AdError) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onFail,error=" + error + ", cost=" + (System.currentTimeMillis() - startTime))
        }
        if (listener != null) {
            listener.onBannerLoadFail(error)
        }
    }

    private var loader: BannerAdLoader? = null
    private var innerListener: SYInnerBannerAdLoaderListener? = null

    /**
     * The public listener is null here, so onBiddingAdLoaded and onAdError on this instance only
     * log. startTime is the construction time.
     */
    internal constructor(loader: BannerAdLoader, listener: SYInnerBannerAdLoaderListener) :
        this(loader.loadParams.params, System.currentTimeMillis(), null) {
        this.loader = loader
        this.innerListener = listener
    }

    /**
     * Only response[0] is used, and further entries are ignored. An empty list is reported as
     * ERROR_REQUEST_AD_EMPTY, not thrown.
     */
    override fun onSuccess(response: List<AdSource>) {
        var delivered = false
        try {
            if (response.isEmpty()) {
                innerListener?.onBannerLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
            } else {
                val nativeAd = BannerAdImpl(response[0])
                nativeAd.fillConfig(loader?.loadParams?.adConfig)
                delivered = true
                innerListener?.onBannerLoadSuccess(nativeAd)
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            // One thrown by onBannerLoadSuccess is only logged: no failure after a success.
            if (!delivered) innerListener?.onBannerLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        innerListener?.onBannerLoadFail(error)
    }
}
