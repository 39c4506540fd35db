package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYInterstitialAd
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback

internal class MediationAdxInterstitialLoader(adConfig: AdCodeConfig) :
    AdConfigLoaderBase(adConfig) {

    override fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback) {
        if (Logger2.enabled) {
            Logger2.logInfo("MediationAdx interstitial loadAd")
        }
        val params = AdLoadParamsExt()
        params.params = loadParams
        params.adConfig = adCodeConfig
        params.requestId = requestId
        AdxManager.getAdLoaderManager()
            .loadInterstitialAd(
                params,
                InterstitialCallbackAdapter(callback)
            )
    }

    private class InterstitialCallbackAdapter(private val callback: AdnAdLoaderCallback) :
        SYInnerInterstitialAdLoaderListener {
        override fun onInterstitialLoadSuccess(ad: SYInterstitialAd) {
            try {
                callback.onLoadSuccess(listOf<ClientBiddingAd>(ad))
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                callback.onLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }

        override fun onInterstitialLoadFail(error: AdError) {
            callback.onLoadFail(error)
        }
    }
}
