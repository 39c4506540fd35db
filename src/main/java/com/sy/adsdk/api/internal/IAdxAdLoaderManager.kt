/*
 * Declares one load entry point per ad format, each taking the shared AdLoadParamsExt plus a
 * listener for that format. Every method has an empty default body, so an implementation overrides
 * only the formats it supports, and a call for any other format returns at once without touching
 * the listener. No method returns a value, so results can only come back through the listener.
 */
package com.sy.adsdk.api.internal

import com.sy.adsdk.api.internal.listener.SYInnerBannerAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerNativeAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerSplashAdLoaderListener

/**
 * 广告加载接口类
 *
 */
interface IAdxAdLoaderManager {
    fun loadSplashAd(
        params: AdLoadParamsExt, listener: SYInnerSplashAdLoaderListener
    ) {
    }

    fun loadNativeAd(params: AdLoadParamsExt, listener: SYInnerNativeAdLoaderListener) {}
    fun loadBannerAd(params: AdLoadParamsExt, listener: SYInnerBannerAdLoaderListener) {}
    fun loadFeedExpressAd(params: AdLoadParamsExt, listener: SYInnerFeedExpressAdLoaderListener) {}
    fun loadInterstitialAd(params: AdLoadParamsExt, listener: SYInnerInterstitialAdLoaderListener) {}
    fun loadRewardVideoAd(params: AdLoadParamsExt, listener: SYInnerRewardVideoAdLoaderListener) {}
}
