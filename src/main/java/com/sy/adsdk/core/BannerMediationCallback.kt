/*
 * Bridges inner banner results to an AdnAdLoaderCallback. Failures pass straight through. A
 * success is cast to ClientBiddingAd and wrapped in a one-element mutable list.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYBannerAd
import com.sy.adsdk.api.internal.listener.SYInnerBannerAdLoaderListener
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback

class BannerMediationCallback(private val callback: AdnAdLoaderCallback) :
    SYInnerBannerAdLoaderListener {
    override fun onBannerLoadFail(error: AdError) {
        callback.onLoadFail(error)
    }

    override fun onBannerLoadSuccess(ad: SYBannerAd) {
        // An exception from the cast or from onLoadSuccess is logged and reported through
        // onLoadFail with ERROR_REQUEST_UNKNOWN.
        try {
            callback.onLoadSuccess(mutableListOf(ad as ClientBiddingAd))
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            callback.onLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

}
