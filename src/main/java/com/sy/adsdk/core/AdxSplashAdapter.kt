/*
 * Lets the mediation layer load an ADX splash ad. loadAd packs the mediation params, this
 * adapter's ad code config and its request id into an AdLoadParamsExt and passes them to the ADX
 * loader manager. SplashLoadListener turns the splash listener's results back into
 * AdnAdLoaderCallback calls.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYSplashAd
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerSplashAdLoaderListener
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback

/**
 * 开屏广告
 */
internal class AdxSplashAdapter(adConfig: AdCodeConfig) : AbstractMediationLoaderB(adConfig) {

    override fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback) {
        if (Logger2.enabled) Logger2.logInfo("MediationAdx splash loadAd")
        val loadParamsExt = AdLoadParamsExt()
        loadParamsExt.params = loadParams
        loadParamsExt.adConfig = adCodeConfig
        loadParamsExt.requestId = requestId
        AdxManager.getAdLoaderManager().loadSplashAd(loadParamsExt, SplashLoadListener(callback))
    }

    // SYInnerSplashAdLoaderListener --> AdnAdLoaderCallback
    internal class SplashLoadListener(private val callback: AdnAdLoaderCallback) : SYInnerSplashAdLoaderListener {

        override fun onSplashLoadFail(error: AdError) {
            callback.onLoadFail(error)
        }

        override fun onSplashLoadSuccess(ad: SYSplashAd) {
            // If the callback throws while taking the ad, the same callback then gets a load
            // failure with the generic unknown-request code.
            try {
                callback.onLoadSuccess(mutableListOf<ClientBiddingAd>(ad))
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                callback.onLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }

    }
}
