package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.listener.SYInnerBannerAdLoaderListener

/**
 * Adapts the requester's callback to the banner listener. Only the first ad source of a successful
 * response is used.
 */
internal class BannerLoadCallback(val loader: BannerAdLoader, val listener: SYInnerBannerAdLoaderListener) :
    AdRequester.AdLoadCallback {

    override fun onSuccess(response: MutableList<AdSource>) {
        try {
            if (response.isEmpty()) {
                // An empty response is reported as a failure, never as a success with no ad.
                listener.onBannerLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
            } else {
                val nativeAd = BannerAdImpl(response[0])
                nativeAd.fillConfig(loader.loadParams.getAdConfig())
                listener.onBannerLoadSuccess(nativeAd)
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            listener.onBannerLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        listener.onBannerLoadFail(error)
    }


}
