/*
 * A splash ad object that creates a splash view bound to itself on first use and asks it to show
 * in a container the caller supplies. Both show methods have the same body: a null container is
 * reported to the interaction listener as a failure. Otherwise the view is created if needed, a
 * load-start event is reported and the view's canShow is called. Any error while showing is logged
 * and reported to the listener as an unknown render failure. destroy releases and drops the view,
 * so a later show call builds a new one.
 */
package com.sy.adsdk.core

import android.view.ViewGroup
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.SYSplashAd
import com.sy.adsdk.pkg.StatsReporter

class SplashAdImpl(source: AdSource) : AbstractAd(source), SYSplashAd {

    var splashView: SplashAdView2? = null
    /**
     * The JVM setter name is changed because the default name would clash with the
     * setAdInteractionListener override, which has the same JVM signature.
     */
    @set:JvmName("setAdInteractionListenerValue")
    var adInteractionListener: SYSplashAd.AdInteractionListener? = null

    override fun destroy() {
        try {
            super.destroy()
            splashView?.release()
            splashView = null
            // The listener is cleared only when isCallableNow returns false.
            if (!isCallableNow()) {
                adInteractionListener = null
            }
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
        }
    }

    override fun setAdInteractionListener(listener: SYSplashAd.AdInteractionListener) {
        adInteractionListener = listener
    }

    override fun showSplashView(viewGroup: ViewGroup?) {
        try {
            if (Logger2.enabled) {
                Logger2.instance.logInfo("AdxSplashAd showSplashView1 mSplashView=${splashView}")
            }
            if (viewGroup == null) {
                adInteractionListener?.onSplashAdShowFail(
                    this,
                    AdError(AdError.ERROR_SPLASH_CONTAINER_NULL)
                )
                return
            } else if (splashView == null) {
                val splash = SplashAdView(viewGroup.context, null)
                splash.bindAd(this)
                this.splashView = splash
            }
            if (Logger2.enabled) {
                Logger2.instance.logInfo("AdxSplashAd showSplashView2 mSplashView=${splashView}")
            }
            // The two flags record whether no listener is set and whether no splash view is
            // present at this point.
            StatsReporter.reportLoadStart(
                source,
                adInteractionListener == null,
                splashView == null
            )
            splashView?.canShow(viewGroup)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            // Reporting to the listener is wrapped in its own try, so an exception thrown by the
            // listener is logged instead of escaping.
            try {
                adInteractionListener?.onSplashAdShowFail(
                    this,
                    AdError(AdError.ERROR_SPLASH_RENDER_UNKNOWN)
                )
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }

    /**
     * Runs the same steps as showSplashView and creates the same view type.
     */
    override fun showFullSplashView(viewGroup: ViewGroup?) {
        try {
            if (Logger2.enabled) {
                Logger2.instance.logInfo("AdxSplashAd showSplashView1 mSplashView=${splashView}")
            }
            if (viewGroup == null) {
                adInteractionListener?.onSplashAdShowFail(
                    this,
                    AdError(AdError.ERROR_SPLASH_CONTAINER_NULL)
                )
                return
            } else if (splashView == null) {
                val splash = SplashAdView(viewGroup.context, null)
                splash.bindAd(this)
                this.splashView = splash
            }
            if (Logger2.enabled) {
                Logger2.instance.logInfo("AdxSplashAd showSplashView2 mSplashView=${splashView}")
            }
            StatsReporter.reportLoadStart(
                source,
                adInteractionListener == null,
                splashView == null
            )
            splashView?.canShow(viewGroup)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            try {
                adInteractionListener?.onSplashAdShowFail(
                    this,
                    AdError(AdError.ERROR_SPLASH_RENDER_UNKNOWN)
                )
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }
        }
    }
}
