package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYBannerAd
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener

/**
 * Bridges loader results to the banner listener; both paths log milliseconds since startTime and
 * deliver nothing when listener is null.
 */
class BannerLoadCallback(
    private val params: SYAdLoadParams,
    private val startTime: Long,
    private val listener: SYBannerAdLoaderListener?
) : BiddingAdCallback {
    override fun onBiddingAdLoaded(ad: ClientBiddingAd) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onSuccess, cost=" + (System.currentTimeMillis() - startTime))
        }
        if (listener != null) {
            // The loaded ad must be a SYBannerAd or this cast throws.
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

}
