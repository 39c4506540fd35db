/*
 * Interstitial view that, after AdContainerView's own click, show and close handling, reports
 * sdk_ad_click_cb or sdk_ad_show_cb with the ad's event params and forwards the event to the ad's
 * listener. Click and show reach the listener only when claimLossReport or claimUseReport returns
 * true. All of this work is wrapped in runCatching, and failures are logged.
 */
package com.sy.adsdk.core

import android.content.Context
import android.util.AttributeSet

open class InterstitialAdView2 constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdContainerView(context, attrs, defStyleAttr) {

    //插屏广告
    var adInfo: AdxInterstitialAd? = null
    var onCloseCallback: (() -> Unit)? = null

    /**
     * Sets both adInfo and the base ad; until this is called, the callbacks below return early.
     */
    open fun setData(ad: AdxInterstitialAd) {
        adInfo = ad
        this.ad = ad
    }

    /**
     * 广告点击回调
     */
    override fun showIfVisible() {
        super.showIfVisible()
        Logger2.instance.logInfo("interstitial call click")
        runCatching {
            val data = adInfo ?: return@runCatching
            val source = data.source
            // Read before claimLossReport, so the event records the flag as it was before this
            // click.
            val alreadyClicked = data.lossReported
            val callbackEmpty = data.listener == null
            source?.run {
                // The nested runCatching keeps a reporting failure from blocking the listener call
                // below.
                runCatching {
                    val eventParams = this.buildEventParams().apply {
                        this.putExtra("adtype", 4)
                        this.putExtra("already", alreadyClicked)
                        this.putExtra("cbempty", callbackEmpty)
                        this.putExtra("destroy", this@run.destroyed)
                    }
                    EventReportManager.getInstance().reportEvent("sdk_ad_click_cb", eventParams)
                }.onFailure {
                    Logger2.instance.logThrowable(it)
                }
            }

            if (data.claimLossReport()) {
                data.listener?.onInterstitialAdClick(data)
            }

        }.onFailure {
            Logger2.instance.logThrowable(it)
        }
    }

    /**
     * 广告关闭回调
     */
    override fun reportClose() {
        super.reportClose()
        // Order on close: base handling, then onCloseCallback, then the listener.
        onCloseCallback?.invoke()
        adInfo?.run {
            listener?.onInterstitialAdClose(this)
        }

    }

    /**
     * 广告show回调
     */
    override fun showAd() {
        super.showAd()
        // Logged only on the first show, when showCount is 1.
        if (Logger2.enabled && showCount == 1) {
            Logger2.instance.logInfo("interstitial call show")
        }

        runCatching {

            val data = adInfo ?: return@runCatching
            val source = data.source
            val alreadyShown = data.useReported
            val callbackEmpty = data.listener == null
            source?.run {
                runCatching {
                    val eventParams = this.buildEventParams().apply {
                        this.putExtra("adtype", 4)
                        this.putExtra("already", alreadyShown)
                        this.putExtra("cbempty", callbackEmpty)
                        this.putExtra("destroy", this@run.destroyed)
                    }
                    EventReportManager.getInstance().reportEvent("sdk_ad_show_cb", eventParams)
                }.onFailure {
                    Logger2.instance.logThrowable(it)
                }
            }

            // Same gating as for a click, using claimUseReport for show.
            if (data.claimUseReport()) {
                data.listener?.onInterstitialAdShow(data)
            }


        }.onFailure {
            Logger2.instance.logThrowable(it)
        }
    }

}
