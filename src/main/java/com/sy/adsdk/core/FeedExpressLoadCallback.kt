package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.SYFeedExpressAd
import com.sy.adsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener

/**
 * Turns the first returned ad source into a feed express ad and reports it to the listener.
 */
class FeedExpressLoadCallback(
    val loader: ExpressAdLoader,
    val listener: SYInnerFeedExpressAdLoaderListener
) : AdRequest.AdLoadCallback {

    override fun onSuccess(response: List<AdSource>) {
        var delivered = false
        try {
            // An empty result is reported as a failure, so the listener always gets one callback.
            if (response.isEmpty()) {
                listener.onFeedLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
            } else {
                // Only the first source is used; any others are dropped.
                val adSource = response[0]
                val impl = FeedExpressAdImpl(adSource)
                impl.fillConfig(loader.loadParams.adConfig)
                delivered = true
                listener.onFeedLoadSuccess(mutableListOf<SYFeedExpressAd>(impl))
            }
        } catch (t: Throwable) {
            // An error while building the ad becomes an unknown-error failure; one thrown by
            // onFeedLoadSuccess is only logged.
            Logger2.logThrowable(t)
            if (!delivered) listener.onFeedLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        listener.onFeedLoadFail(error)
    }
}
