/*
 * Lazily builds one ImageLeftTextBannerView on the first render and reuses it on later renders,
 * binding this ad to it and reporting a load-start event each time. setAdInteractionListener only
 * stores the listener. destroy runs the base destroy, drops the view, and clears the listener only
 * when isCallableNow() is false. Any throwable thrown inside destroy is logged rather than
 * rethrown.
 */
package com.sy.adsdk.core

import android.content.Context
import android.view.View
import com.sy.adsdk.api.ad.SYBannerAd
import com.sy.adsdk.pkg.StatsReporter

/**
 * Banner 广告实现类
 */
class BannerAdImpl(source: AdSource) : AbstractAd(source), SYBannerAd {

    // Banner 广告交互监听器
    var interactionListener: SYBannerAd.AdInteractionListener? = null

    // Banner 视图对象
    private var adView: BannerAdView? = null

    /**
     * 渲染广告视图
     * @param context 上下文
     * @return 广告视图对象
     */
    override fun render(context: Context): View? {
        if (adView == null) {
            adView = ImageLeftTextBannerView(context, null)
        }
        if (Logger2.enabled) {
            Logger2.logInfo("mAdView=$adView")
        }
        // The second argument is true when render runs before setAdInteractionListener has been
        // called.
        StatsReporter.reportLoadStart(
            source,
            interactionListener == null,
            adView == null
        )
        adView?.setData(this)
        return adView
    }

    /**
     * 设置广告交互监听器
     * @param adInteractionListener 广告交互监听器
     */
    override fun setAdInteractionListener(adInteractionListener: SYBannerAd.AdInteractionListener) {
        this.interactionListener = adInteractionListener
    }

    /**
     * 销毁广告实例
     * 释放资源
     */
    override fun destroy() {
        try {
            super.destroy()
            // 销毁时释放资源
            adView = null
            // The listener is kept when isCallableNow() returns true, so it survives this destroy.
            if (!isCallableNow()) {
                interactionListener = null
            }
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }
}
