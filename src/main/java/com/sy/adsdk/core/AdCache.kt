package com.sy.adsdk.core

import com.sy.adsdk.api.ad.ClientBiddingAd

/**
 * The ads loaded for one slot. take() hands out the valid ad with the highest ecpm; a reusable ad
 * comes back through add() and stays until its use is reported.
 */
class AdCache {
    private val ads = ArrayList<ClientBiddingAd>()

    @Synchronized
    fun addAds(list: List<ClientBiddingAd>) {
        ads.addAll(list)
    }

    @Synchronized
    fun add(ad: ClientBiddingAd) {
        if (!ads.contains(ad)) {
            ads.add(ad)
        }
    }

    @Synchronized
    fun take(): ClientBiddingAd? {
        ads.removeAll { !it.isValid() }
        val best = ads.maxByOrNull { it.getEcpm() } ?: return null
        ads.remove(best)
        return best
    }

    @Synchronized
    fun onReuseResult(ad: ClientBiddingAd, used: Boolean) {
        if (used) {
            ads.remove(ad)
        }
    }
}
