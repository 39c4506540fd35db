/*
 * Adapts an ad network's load callback to an AdnLoadSession. Each failure or success bumps the
 * session's response counter, records the error or caches the ads, and then calls tryBid(false) on
 * the session.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.mediation.AdnAdLoaderCallback

/**
 * adn 广告加载回调，将结果交给所属的加载会话
 */
internal class AdnLoadResultHandler(private val loader: AdnLoadSession) : AdnAdLoaderCallback {

    override fun onLoadFail(error: AdError) {
        Logger2.logTagged(loader.logTag, "adn广告加载失败, error=" + error)
        // The error is stored before the count goes up, so it is already in place when the count
        // changes.
        loader.lastError = error
        loader.responseCount.incrementAndGet()
        loader.tryBid(false)
    }

    override fun onLoadSuccess(ad: ClientBiddingAd) {
        // Wraps the single ad in a list so both success overloads share one path.
        onLoadSuccess(mutableListOf(ad))
    }

    override fun onLoadSuccess(ads: List<ClientBiddingAd>) {
        if (Logger2.enabled) Logger2.logTagged(loader.logTag, "adn广告加载成功")
        loader.responseCount.incrementAndGet()
        loader.cache.addAds(ads)
        loader.tryBid(false)
    }

}
