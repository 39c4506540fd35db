/*
 * Extends the ad container view for splash ads by turning the base class's click, show and close
 * hooks into report events and listener calls on the attached adInfo. For a click or a show, it
 * first reports an event that records whether the callback was already delivered, whether the
 * listener is null and whether the ad source is destroyed. It then calls the listener only when
 * the ad's claimLossReport or claimUseReport returns true. A close goes straight to the listener.
 * Each step is wrapped so that a thrown error is logged rather than escaping the view callback.
 */
package com.sy.adsdk.core

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup

open class SplashAdView2(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    AdContainerView(context, attrs, defStyleAttr) {
    var adInfo: SplashAdImpl? = null
    /**
     * Acts as the click handler, as its log line and the sdk_ad_click_cb event show: after the
     * base behavior it reports the click and, if the claim succeeds, runs SplashClickAction either
     * at once or after a delay.
     */
    override fun showIfVisible() {
        super.showIfVisible()
        val logger = Logger2.instance
        logger.logInfo("splash call click")

        val splashAd = adInfo
        if (splashAd != null) {
            try {
                var adSource = splashAd.source
                // Read before claimLossReport runs below, so the event's already flag shows the
                // state before this click.
                val alreadyClicked = splashAd.lossReported
                val callbackEmpty = splashAd.adInteractionListener == null
                adSource?.let {
                    try {
                        val newEventParams = it.buildEventParams()
                        newEventParams.putExtra("adtype", 2)
                        newEventParams.putExtra("already", alreadyClicked)
                        newEventParams.putExtra("cbempty", callbackEmpty)
                        newEventParams.putExtra("destroy", it.destroyed)
                        EventReportManager.getInstance().reportEvent(
                            "sdk_ad_click_cb",
                            newEventParams
                        )
                    } catch (ex: Throwable) {
                        val errorLogger = Logger2.instance
                        errorLogger.logThrowable(ex)
                    }
                }
                // Only a successful claim leads to the click action.
                if (splashAd.claimLossReport()) {
                    val workHandler: Handler = ThreadHelper.workHandler
                    var clickAction =
                        SplashClickAction(
                            splashAd
                        )
                    // Re-read with !! because the report block above allowed a null source; a null
                    // here throws, and the outer catch logs it.
                    adSource = splashAd.source!!
                    // Reads the cb_delay extra in milliseconds, where the default "0" or a
                    // non-numeric value gives 0. For example, "300" posts the action to the main
                    // thread 300 ms later, while 0 or a negative value runs it at once on the
                    // current thread.
                    var cbDelayMs = try {
                        adSource.getExtra("cb_delay", "0").toLong()
                    } catch (ignored: Throwable) {
                        0L
                    }
                    try {
                        if (cbDelayMs > 0L) {
                            val mainHandler: Handler = ThreadHelper.mainHandler
                            mainHandler.postDelayed(
                                FunctionRunnable2(
                                    clickAction
                                ), cbDelayMs
                            )
                        } else {
                            clickAction()
                        }
                    } catch (ex: Throwable) {
                        val errorLogger = Logger2.instance
                        errorLogger.logThrowable(ex)
                    }
                }
            } catch (ex: Throwable) {
                val errorLogger = Logger2.instance
                errorLogger.logThrowable(ex)
            }
        }
    }

    /**
     * Forwards the close to the listener with no report event and no claim, so every call reaches
     * the listener.
     */
    override fun reportClose() {
        super.reportClose()
        val splashAd = adInfo
        if (splashAd != null) {
            try {
                splashAd.adInteractionListener?.onSplashAdClose(splashAd)
            } catch (ex: Throwable) {
                val logger: Logger2 = Logger2.instance
                logger.logThrowable(ex)
            }
        }
    }

    /**
     * Returns false here; subclasses may override it.
     */
    open fun canShow(container: ViewGroup): Boolean {
        return false
    }

    override fun showAd() {
        super.showAd()
        val logEnabled: Boolean = Logger2.enabled
        // Logs only when logging is enabled and the base class's showCount is exactly 1.
        if (logEnabled && showCount == 1) {
            val logger = Logger2.instance
            logger.logInfo("splash call show")
        }
        val splashAd = adInfo
        if (splashAd != null) {
            try {
                var adSource = splashAd.source
                // Read before claimUseReport runs below, so the event's already flag shows the
                // state before this show.
                val alreadyShown = splashAd.useReported
                val callbackEmpty = splashAd.adInteractionListener == null
                adSource?.let {
                    try {
                        val newEventParams = it.buildEventParams()
                        newEventParams.putExtra("adtype", 2)
                        newEventParams.putExtra("already", alreadyShown)
                        newEventParams.putExtra("cbempty", callbackEmpty)
                        newEventParams.putExtra("destroy", it.destroyed)
                        EventReportManager.getInstance().reportEvent(
                            "sdk_ad_show_cb",
                            newEventParams
                        )
                    } catch (ex: Throwable) {
                        val errorLogger = Logger2.instance
                        errorLogger.logThrowable(ex)
                    }
                }
                // The sdk_ad_show_cb event above is sent every time, but onSplashAdShow is called
                // only when the claim succeeds.
                if (splashAd.claimUseReport()) {
                    splashAd.adInteractionListener?.onSplashAdShow(splashAd)
                }
            } catch (ex: Throwable) {
                val errorLogger = Logger2.instance
                errorLogger.logThrowable(ex)
            }
        }
    }
}
