/*
 * Loads a banner for the mediation layer. It packs the caller's SYAdLoadParams, the inherited
 * requestId and adCodeConfig into an AdLoadParamsExt and passes that to AdxManager's loader
 * manager. BannerMediationCallback turns the result into AdnAdLoaderCallback calls.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.internal.AdCodeConfig
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback

class BannerMediationAdapter(adConfig: AdCodeConfig) : SdkAdLoader(adConfig) {

    override fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback) {
        if (Logger2.enabled) {
            Logger2.logInfo("MediationAdx bannerexpress loadAd")
        }
        val loadParamsExt = AdLoadParamsExt()
        loadParamsExt.params = loadParams
        loadParamsExt.requestId = requestId
        loadParamsExt.adConfig = adCodeConfig
        AdxManager.getAdLoaderManager().loadBannerAd(loadParamsExt, BannerMediationCallback(callback))
    }

}
