package com.sy.adsdk.api.mediation

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd

/**
 * Result of one AdnBaseAdLoader.loadAd: the loaded ads, or the error.
 */
interface AdnAdLoaderCallback {
    fun onLoadSuccess(ad: ClientBiddingAd)

    fun onLoadSuccess(ads: List<ClientBiddingAd>)

    fun onLoadFail(error: AdError)
}
