/*
 * Starts an ad load for one slot. Each call builds a new AdnLoadSession that shares this loader's
 * slot configuration and cache, and then starts it. Any exception during setup is logged and
 * reported to the callback on the UI thread as an unknown request error.
 */
package com.sy.adsdk.core

import android.content.Context
import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError

internal class AdSlotLoader(slotId: String) : AdLoader() {

    val slotConfig: SlotCodeConfigs = SlotCodeConfigs(slotId)

    val adapterFactory = AdCache()

    override fun load(context: Context?, params: SYAdLoadParams, adType: Int, callback: BiddingAdCallback) {
        try {
            // Every call gets a fresh session, but slotConfig and adapterFactory are reused across
            // calls.
            val session = AdnLoadSession(slotConfig, adapterFactory)
            session.listener = callback
            session.loadParams = params
            session.adType = adType
            session.context =context
            val tag = prefixSlotId(adType, params.slotId)
            session.logTag = tag
            session.startLoad()
        } catch (t: Throwable) {
            Logger2.logThrowable(t)
            ThreadHelper.runOnUiThread {
                // The error is posted to the UI thread so the callback runs on the same thread
                // however setup failed.
                callback.onAdError(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }

    // Builds the session tag from the ad type code and the slot id
    fun prefixSlotId(type:Int, slotId: String) : String {
        // Unknown type codes give an empty tag. For example, type 5 with slot "a" gives "Rewarda".
        return when(type) {
            2 -> "Splash$slotId"
            5 -> "Reward$slotId"
            4 -> "Interstitial$slotId"
            1 -> "FeedExpress$slotId"
            3 -> "Banner$slotId"
            6 -> "Native$slotId"
            else -> ""
        }
    }
}
