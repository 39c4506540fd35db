package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYRewardVideoAd
import com.sy.adsdk.api.listener.SYRewardVideoAdLoaderListener

/**
 * Forwards reward video load results; both callbacks log elapsed time and skip delivery when
 * listener is null.
 */
class RewardLoadCallback(
    private val params: SYAdLoadParams,
    private val startTime: Long,
    private val listener: SYRewardVideoAdLoaderListener?
) : BiddingAdCallback {
    override fun onBiddingAdLoaded(ad: ClientBiddingAd) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onSuccess, cost=" + (System.currentTimeMillis() - startTime))
        }
        // Requires the loaded ad to implement SYRewardVideoAd.
        listener?.onRewardLoadSuccess(ad as SYRewardVideoAd)
    }

    override fun onAdError(error: AdError) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onFail,error=" + error + ", cost=" + (System.currentTimeMillis() - startTime))
        }
        listener?.onRewardLoadFail(error)
    }
}
