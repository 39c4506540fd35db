/*
 * A reward-video container view that turns the base view's show, click and close hooks into calls
 * on the ad's interaction listener. setData must run first, because every hook reads adInfo and
 * does nothing while it is null. Show and click callbacks fire only when claimUseReport or
 * claimLossReport returns true. Exceptions thrown by listeners are logged rather than propagated.
 */
package com.sy.adsdk.core

import android.content.Context
import android.util.AttributeSet

open class RewardVideoView2(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : AdContainerView(context, attrs, defStyleAttr) {
    var adInfo: RewardVideoAd? = null
    var onCloseCallback: (() -> Unit)? = null

    override fun showIfVisible() {
        super.showIfVisible()
        Logger2.logInfo("reward call click")
        try {
            adInfo?.let { info: RewardVideoAd ->
                if (info.claimLossReport() && info.adInteractionListener != null) {
                    info.adInteractionListener!!.onRewardAdClick(info)
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    override fun reportClose() {
        super.reportClose()
        // The close callback runs before the listener's onRewardAdClose.
        if (onCloseCallback != null) {
            onCloseCallback!!.invoke()
        }
        adInfo?.let { info: RewardVideoAd ->
            if (info.adInteractionListener != null) {
                info.adInteractionListener!!.onRewardAdClose(info)
            }
        }
    }

    override fun showAd() {
        super.showAd()
        // Logs only on the first display, when showCount is 1.
        if (Logger2.enabled && showCount == 1) {
            Logger2.logInfo("reward call show")
        }
        try {
            adInfo?.let { info: RewardVideoAd ->
                if (info.claimUseReport() && info.adInteractionListener != null) {
                    info.adInteractionListener!!.onRewardAdShow(info)
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    /**
     * Two independent once-only guards apply here. The source's destroyed flag limits the
     * sdk_ad_reward event to one report, and the ad's dismissed flag limits onRewardArrived to one
     * call. Each step has its own try, so a failing report does not stop the listener call.
     */
    fun notifyRewardArrived() {
        try {
            val adSource = adInfo?.source
            try {
                if (adSource != null && !adSource.destroyed) {
                    adSource.destroyed = true
                    val event = adSource.buildEventParams()
                    event.putExtra("destroy", adSource.userDestroy)
                    EventReportManager.getInstance().reportEvent("sdk_ad_reward", event)
                }
            } catch (e: Throwable) {
                Logger2.logThrowable(e)
            }
            adInfo?.let { info: RewardVideoAd ->
                try {
                    if (!info.dismissed) {
                        Logger2.logInfo("callRewardArrived")
                        info.dismissed = true
                        if (info.adInteractionListener != null) {
                            info.adInteractionListener!!.onRewardArrived(info)
                        }
                    }
                } catch (e: Throwable) {
                    Logger2.logThrowable(e)
                }
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    open fun setData(ad: RewardVideoAd) {
        adInfo = ad
        this.ad = ad
        // The touch listener is installed only for touch-clickable sources. isFullClick decides
        // clickAllowed, and any click the listener reports goes to handleClick, ignoring the click
        // info.
        if (ad.source?.isTouchClickable == true) {
            val fullClick = ad.source?.isFullClick == true
            val touchListener = ClickTouchListener()
            touchListener.clickAction = { info: AdClickInfo -> handleClick() }
            touchListener.clickAllowed = fullClick
            setOnTouchListener(touchListener)
        }
    }
}
