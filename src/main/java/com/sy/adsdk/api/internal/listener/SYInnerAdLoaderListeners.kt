/*
 * Declares the internal loader callbacks, one interface per ad format, with the same method names
 * and signatures as the public listeners in com.sy.adsdk.api.listener. Because the names match,
 * one class can implement an inner and a public interface of a format with a single pair of
 * methods. The types still differ, so one cannot be passed where the other is expected.
 */
package com.sy.adsdk.api.internal.listener

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.SYBannerAd
import com.sy.adsdk.api.ad.SYFeedExpressAd
import com.sy.adsdk.api.ad.SYInterstitialAd
import com.sy.adsdk.api.ad.SYNativeAd
import com.sy.adsdk.api.ad.SYRewardVideoAd
import com.sy.adsdk.api.ad.SYSplashAd

/**
 * The ADX loader's callbacks, one per ad format, handed to IAdxAdLoaderManager; each ends in exactly one
 * of its two methods.
 */
interface SYInnerSplashAdLoaderListener {
    fun onSplashLoadSuccess(ad: SYSplashAd)
    fun onSplashLoadFail(error: AdError)
}

interface SYInnerInterstitialAdLoaderListener {
    fun onInterstitialLoadSuccess(ad: SYInterstitialAd)
    fun onInterstitialLoadFail(error: AdError)
}

interface SYInnerRewardVideoAdLoaderListener {
    fun onRewardLoadSuccess(ad: SYRewardVideoAd)
    fun onRewardLoadFail(error: AdError)
}

interface SYInnerFeedExpressAdLoaderListener {
    /**
     * Feed and native loads deliver a list of ads, while the other formats deliver a single ad.
     */
    fun onFeedLoadSuccess(adList: MutableList<SYFeedExpressAd>)
    fun onFeedLoadFail(error: AdError)
}

interface SYInnerNativeAdLoaderListener {
    fun onNativeLoadSuccess(adList: MutableList<SYNativeAd>)
    fun onNativeLoadFail(error: AdError)
}

interface SYInnerBannerAdLoaderListener {
    fun onBannerLoadSuccess(ad: SYBannerAd)
    fun onBannerLoadFail(error: AdError)
}
