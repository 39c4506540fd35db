package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYInterstitialAd
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener

/**
 * Reports interstitial results, logging elapsed time; a null listener leaves only the log line.
 */
class InterstitialLoadCallback(
    private val params: SYAdLoadParams,
    private val startTime: Long,
    private val listener: SYInterstitialAdLoaderListener?
) :
    BiddingAdCallback {
    override fun onBiddingAdLoaded(ad: ClientBiddingAd) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onSuccess, cost=" + (System.currentTimeMillis() - startTime))
        }
        // Throws ClassCastException if the loaded ad is not a SYInterstitialAd.
        listener?.onInterstitialLoadSuccess(ad as SYInterstitialAd)
    }

    override fun onAdError(error: AdError) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onFail,error=" + error + ", cost=" + (System.currentTimeMillis() - startTime))
        }
        listener?.onInterstitialLoadFail(error)
    }
}
