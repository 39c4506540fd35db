/*
 * Loads feed express ads through the shared loader manager and adapts the result for the mediation
 * callback. loadAd bundles the request data and passes it, along with a listener that wraps the
 * callback. The listener forwards failures and turns the successful list into client bidding ads.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYFeedExpressAd
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback

internal class FeedExpressAdLoader(adConfig: AdCodeConfig): AdLoaderBase(adConfig) {

    override fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback) {
        Logger2.logInfo("MediationAdx feedexpress loadAd")
        // Bundles the caller's params, this loader's config and its request id into one request
        // object.
        val ext = AdLoadParamsExt().also {
            it.params = loadParams
            it.adConfig = adCodeConfig
            it.requestId = this.requestId
        }
        AdxManager.getAdLoaderManager().loadFeedExpressAd(ext, FeedExpressLoadListener(callback))
    }

    class FeedExpressLoadListener(private val callback: AdnAdLoaderCallback): SYInnerFeedExpressAdLoaderListener{
        override fun onFeedLoadFail(error: AdError) {
            callback.onLoadFail(error)
        }

        override fun onFeedLoadSuccess(adList: MutableList<SYFeedExpressAd>) {
            try {
                // Copies the ads into a list of the supertype, which the callback's signature
                // requires.
                val biddingAds = ArrayList<ClientBiddingAd>()
                biddingAds.addAll(adList)
                callback.onLoadSuccess(biddingAds)
            }catch (t: Throwable) {
                Logger2.logThrowable(t)
                callback.onLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }

}
