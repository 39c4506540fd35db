/*
 * Shows an interstitial ad by first registering this ad in AdCallbackRegistry.clientBiddingAds
 * under a key taken from decrementing idCounter. It then picks the portrait or landscape ad
 * activity and passes the key as the "get_data_key" extra, so the launched page can fetch the ad
 * back. Each step sits inside try/catch, so failures are logged and never thrown to the caller.
 */
package com.sy.adsdk.core

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import com.sy.adsdk.adx.ad.interstitial.AdxInterstitialActivity
import com.sy.adsdk.adx.ad.interstitial.AdxInterstitialLandscapeActivity
import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.SYInterstitialAd
import com.sy.adsdk.pkg.StatsReporter

class AdxInterstitialAd(source: AdSource) : AbstractAd(source), SYInterstitialAd {

    /**
     * Set through setAdInteractionListener. Whether it is still null at show time is passed as a
     * flag to StatsReporter.reportLoadStart.
     */
    var listener: SYInterstitialAd.AdInteractionListener? = null

    override fun show(activity: Activity) {
        try {
            // 登记广告，供广告页通过 key 取回
            val requestId = synchronized(AdCallbackRegistry) {
                // Locking on the registry keeps the counter step and the map insert together
                // across threads. If either throws, key 0 is sent in the intent instead.
                try {
                    val value = AdCallbackRegistry.idCounter.decrementAndGet()
                    AdCallbackRegistry.clientBiddingAds.put(value, this)
                    value
                } catch (t: Throwable) {
                    Logger2.instance.logThrowable(t)
                    0
                }
            }

            val intent = if (shouldUsePortrait(activity)) {
                Intent(activity, AdxInterstitialActivity::class.java)
            } else {
                Intent(activity, AdxInterstitialLandscapeActivity::class.java)
            }

            // The ad page uses this key to fetch the ad back from AdCallbackRegistry.clientBiddingAds.
            intent.putExtra("get_data_key", requestId)

            // 统计上报
            StatsReporter.reportLoadStart(source, listener == null)

            // 执行启动广告页
            SdkUtils.startActivitySafely(intent, activity)
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    /**
     * A landscape load setting always gives false, and AUTO follows the current configuration. Any
     * other setting gives portrait. Without load params, the device orientation alone decides:
     * ORIENTATION_LANDSCAPE gives false, anything else gives true. Errors fall back to portrait.
     */
    fun shouldUsePortrait(activity: Activity): Boolean {
        return try {
            val config = activity.resources.configuration
            val orientation = config.orientation
            Logger2.instance.logInfo("orientation=$orientation")

            val loadParams = source.loadParams
            if (loadParams != null) {
                if (loadParams.orientation == SYAdLoadParams.AD_ORI_LANDSCAPE) {
                    false
                } else {
                    if (loadParams.orientation == SYAdLoadParams.AD_ORI_AUTO && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        false
                    } else {
                        true
                    }
                }
            } else {
                orientation != Configuration.ORIENTATION_LANDSCAPE
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
            true
        }
    }

    override fun destroy() {
        try {
            super.destroy()

            // The listener is dropped only when isCallableNow() is false after the parent's
            // destroy.
            if (!isCallableNow()) {
                listener = null
                return
            }
        } catch (t: Throwable) {
            Logger2.instance.logThrowable(t)
        }
    }

    override fun setAdInteractionListener(listener: SYInterstitialAd.AdInteractionListener) {
        this.listener = listener
    }

}
