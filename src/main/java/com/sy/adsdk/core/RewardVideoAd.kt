/*
 * Reward video ad that shows itself by registering under a numeric key in AdCallbackRegistry and
 * starting AdxRewardVideoActivity with that key as an extra. Before the launch it reports a
 * load-start stat that records whether a listener was set, so setAdInteractionListener is meant to
 * come before show.
 */
package com.sy.adsdk.core

import android.app.Activity
import android.content.Intent
import com.sy.adsdk.adx.ad.reward.AdxRewardVideoActivity
import com.sy.adsdk.api.ad.SYRewardVideoAd
import com.sy.adsdk.pkg.StatsReporter

class RewardVideoAd(adSource: AdSource) : AbstractAd(adSource), SYRewardVideoAd
{
    @JvmField
    var adInteractionListener: SYRewardVideoAd.AdInteractionListener? = null
    @JvmField
    var dismissed: Boolean = false

    override fun setAdInteractionListener(listener: SYRewardVideoAd.AdInteractionListener)
    {
        this.adInteractionListener = listener
    }

    override fun show(activity: Activity)
    {
        try
        {
            var dataKey = 0
            // Locking on the registry keeps taking the next counter value and storing this ad
            // under it together; if either throws, key 0 is sent instead.
            synchronized(AdCallbackRegistry)
            {
                try
                {
                    dataKey = AdCallbackRegistry.idCounter.decrementAndGet()
                    AdCallbackRegistry.clientBiddingAds.put(dataKey, this)
                }
                catch (t: Throwable)
                {
                    Logger2.instance.logThrowable(t)
                    dataKey = 0
                }
            }
            val intent = Intent(activity, AdxRewardVideoActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("get_data_key", dataKey)
            // The second argument is true when no listener has been set yet.
            StatsReporter.reportLoadStart(source, adInteractionListener == null)
            SdkUtils.startActivitySafely(intent, activity)
        }
        catch (t: Throwable)
        {
            Logger2.instance.logThrowable(t)
        }
    }

    override fun destroy()
    {
        try
        {
            super.destroy()
            // The listener is cleared only when isCallableNow() returns false; otherwise it
            // survives destroy.
            if (!isCallableNow())
            {
                adInteractionListener = null
            }
        }
        catch (t: Throwable)
        {
            Logger2.instance.logThrowable(t)
        }
    }
}
