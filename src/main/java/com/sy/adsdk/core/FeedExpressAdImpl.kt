/*
 * Express feed ad that draws itself into a FeedImageTopTextView it creates on the first render and
 * keeps the interaction listener set by the host. Later render calls reuse and refill that same
 * view, and destroy drops it.
 */
package com.sy.adsdk.core

import android.content.Context
import android.view.View
import com.sy.adsdk.api.ad.SYFeedExpressAd
import com.sy.adsdk.pkg.StatsReporter

class FeedExpressAdImpl(source: AdSource) : AbstractAd(source) ,
    SYFeedExpressAd {
    var interactionListener: SYFeedExpressAd.AdInteractionListener? = null
    var adView: FeedExpressView? = null
    override fun destroy() {
        try {
            super.destroy()
            adView = null
            // The listener is kept while isCallableNow() is true, so callbacks can still reach it
            // after destroy.
            if (!this.isCallableNow()) {
                interactionListener = null
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }

    }

    override fun getTemplate(): Int {
        try {

            return source.templateId
        } catch (e: Exception) {
            Logger2.logThrowable(e)
            return 0
        }
    }

    override fun render(context: Context): View? {
        // The view is built with the first context passed in; later calls reuse it even when a
        // different context is given.
        if (adView == null) {
            adView = FeedImageTopTextView(context, null)
        }
        Logger2.logInfo("mAdView=${adView}")
        StatsReporter
            .reportLoadStart(source, interactionListener == null, adView == null)
        adView?.setData(this)
        return adView
    }

    override fun setAdInteractionListener(listener: SYFeedExpressAd.AdInteractionListener) {
        this.interactionListener = listener
    }


}
