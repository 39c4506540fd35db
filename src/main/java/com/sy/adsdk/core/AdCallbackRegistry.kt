/*
 * Process-wide tables keyed by int ids: ad sources, client-bidding ads and two click-handler
 * tables, with ids taken from one shared counter. register stores a handler in secondaryCallbacks
 * under a fresh id, and getAdSource reads a source and can remove it in the same call.
 */
package com.sy.adsdk.core

import android.util.SparseArray
import com.sy.adsdk.api.ad.ClientBiddingAd
import java.util.concurrent.atomic.AtomicInteger

object AdCallbackRegistry {
    @JvmField
    var clientBiddingAds = SparseArray<ClientBiddingAd?>()
    @JvmField
    var adSources = SparseArray<AdSource?>()
    @JvmField
    var idCounter = AtomicInteger(1000)


    @JvmField
    var primaryCallbacks = SparseArray<ClickHandler>()
    @JvmField
    var secondaryCallbacks = SparseArray<ClickHandler>()

    fun getAdSource(id: Int, remove: Boolean): AdSource? {
        try {
            val source = adSources.get(id)
            if (remove) {
                adSources.remove(id)
            }
            return source
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            return null
        }
    }

    @Synchronized
    fun register(callback: ClickHandler): Int {
        try {
            // Ids count down from 1000, so the first handler gets 999. The method returns 0 only
            // when storing fails.
            val handlerId = idCounter.decrementAndGet()
            secondaryCallbacks.put(handlerId, callback)
            return handlerId
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            return 0
        }
    }
}
