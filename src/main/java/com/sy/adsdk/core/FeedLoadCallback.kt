/*
 * Delivers bidding results for express feed ads to an optional public listener, logging the slot
 * id and the milliseconds since startTime for both outcomes. A success is one ClientBiddingAd
 * wrapped in a one-element list and passed as MutableList<SYFeedExpressAd>. Unlike the other load
 * callbacks here, it has no AdRequest.AdLoadCallback path.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYFeedExpressAd
import com.sy.adsdk.api.listener.SYFeedExpressAdLoaderListener

class FeedLoadCallback(
    private val params: SYAdLoadParams,
    private val startTime: Long,
    private val listener: SYFeedExpressAdLoaderListener?
) : BiddingAdCallback {
    override fun onBiddingAdLoaded(ad: ClientBiddingAd) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onSuccess, cost=" + (System.currentTimeMillis() - startTime))
        }
        if (listener != null) {
            listener.onFeedLoadSuccess(mutableListOf(ad) as MutableList<SYFeedExpressAd>)
        }
    }

    override fun onAdError(error: AdError) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onFail,error=" + error + ", cost=" + (System.currentTimeMillis() - startTime))
        }
        if (listener != null) {
            listener.onFeedLoadFail(error)
        }
    }

}
