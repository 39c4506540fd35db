/*
 * Bridges the ADX native loader to the mediation callback. loadAd packs the caller's params, this
 * helper's ad code config and its request id into an AdLoadParamsExt and hands it to the shared
 * loader manager. The nested adapter forwards failures unchanged and copies successful native ads
 * into a ClientBiddingAd list.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYNativeAd
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.listener.SYInnerNativeAdLoaderListener
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback

internal class AdxNativeMediationAdapter(adConfig: AdCodeConfig) : AdConfigLoaderHelper(adConfig) {
    override fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback) {
        if (Logger2.enabled) Logger2.instance.logInfo("MediationAdx native loadAd")

        val adLoadParams = AdLoadParamsExt().apply {
            params = loadParams
            adConfig = this@AdxNativeMediationAdapter.adCodeConfig
            requestId = this@AdxNativeMediationAdapter.requestId
        }

        AdxManager.getAdLoaderManager().loadNativeAd(adLoadParams, NativeLoaderCallbackAdapter(callback))
    }

    internal class NativeLoaderCallbackAdapter (val callback: AdnAdLoaderCallback): SYInnerNativeAdLoaderListener {
        override fun onNativeLoadFail(error: AdError) {
            callback.onLoadFail(error)
        }

        override fun onNativeLoadSuccess(adList: MutableList<SYNativeAd>) {
            // If the copy or the callback's own onLoadSuccess throws, the error is logged and
            // reported as ERROR_REQUEST_UNKNOWN instead.
            try {
                val resultList = ArrayList<ClientBiddingAd>()
                resultList.addAll(adList)
                callback.onLoadSuccess(resultList)
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
                callback.onLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }
}
