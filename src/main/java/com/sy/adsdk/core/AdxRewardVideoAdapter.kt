/*
 * Loads a reward video ad through AdxManager for this loader's ad code config and adapts the
 * result to the mediation callback. loadAd bundles the caller's params, the config and the request
 * id into an AdLoadParamsExt. RewardLoadCallbackAdapter then passes a failure on unchanged, or a
 * success as a one-element list.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYRewardVideoAd
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback

class AdxRewardVideoAdapter(adConfig: AdCodeConfig) :
    AbstractMediationLoader(adConfig) {

    /**
     * requestId is read from this loader when loadAd runs, so it is set beforehand, as
     * AdnLoadSession does.
     */
    override fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback) {
        if (Logger2.enabled) {
            Logger2.logInfo("MediationAdx reward loadAd")
        }
        val inner = AdLoadParamsExt().apply {
            params = loadParams
            adConfig = this@AdxRewardVideoAdapter.adCodeConfig
            requestId = this@AdxRewardVideoAdapter.requestId
        }
        AdxManager.getAdLoaderManager().loadRewardVideoAd(inner, RewardLoadCallbackAdapter(callback))
    }

    private class RewardLoadCallbackAdapter(private val callback: AdnAdLoaderCallback) :
        SYInnerRewardVideoAdLoaderListener {

        override fun onRewardLoadFail(error: AdError) {
            callback.onLoadFail(error)
        }

        /**
         * If building the list or the success callback throws, the loader reports
         * ERROR_REQUEST_UNKNOWN through onLoadFail instead.
         */
        override fun onRewardLoadSuccess(ad: SYRewardVideoAd) {
            try {
                val list = listOf<ClientBiddingAd>(ad)
                callback.onLoadSuccess(list)
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
                callback.onLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }
}
