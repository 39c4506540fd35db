package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYNativeAd
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener
import util.CollectionsUtil

/**
 * Delivers native load results, logging the cost in milliseconds since startTime.
 */
class NativeLoadCallback(
    private val params: SYAdLoadParams, private val startTime: Long,
    private val listener: SYNativeAdLoaderListener?
) : BiddingAdCallback {
    override fun onBiddingAdLoaded(ad: ClientBiddingAd) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onSuccess, cost=" + (System.currentTimeMillis() - startTime))
        }
        if (listener != null) {
            // The ad is cast to SYNativeAd before wrapping, because the native listener receives a
            // list even for one ad.
            listener.onNativeLoadSuccess(CollectionsUtil.toList(ad as SYNativeAd))
        }
    }

    override fun onAdError(error: AdError) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onFail,error=" + error + ", cost=" + (System.currentTimeMillis() - startTime))
        }
        if (listener != null) {
            listener.onNativeLoadFail(error)
        }
    }
}
