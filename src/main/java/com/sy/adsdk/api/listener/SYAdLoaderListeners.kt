/*
 * Declares the public load callbacks that a media app implements, one interface per ad format.
 * Each pairs a success method, which receives the loaded ad or ads, with a failure method, which
 * receives an AdError carrying a code and message.
 */
package com.sy.adsdk.api.listener

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.SYBannerAd
import com.sy.adsdk.api.ad.SYFeedExpressAd
import com.sy.adsdk.api.ad.SYInterstitialAd
import com.sy.adsdk.api.ad.SYNativeAd
import com.sy.adsdk.api.ad.SYRewardVideoAd
import com.sy.adsdk.api.ad.SYSplashAd

/**
 * The media's load callbacks, one per ad format, handed to SYAdManager; each ends in exactly one of
 * its two methods.
 */
interface SYSplashAdLoaderListener {
    fun onSplashLoadSuccess(ad: SYSplashAd)
    fun onSplashLoadFail(error: AdError)
}

interface SYInterstitialAdLoaderListener {
    fun onInterstitialLoadSuccess(ad: SYInterstitialAd)
    fun onInterstitialLoadFail(error: AdError)
}

interface SYRewardVideoAdLoaderListener {
    fun onRewardLoadSuccess(ad: SYRewardVideoAd)
    fun onRewardLoadFail(error: AdError)
}

interface SYFeedExpressAdLoaderListener {
    /**
     * The list is typed as mutable, so the receiver may drop or reorder the ads it does not use.
     */
    fun onFeedLoadSuccess(adList: MutableList<SYFeedExpressAd>)
    fun onFeedLoadFail(error: AdError)
}

interface SYNativeAdLoaderListener {
    fun onNativeLoadSuccess(adList: MutableList<SYNativeAd>)
    fun onNativeLoadFail(error: AdError)
}

interface SYBannerAdLoaderListener {
    fun onBannerLoadSuccess(ad: SYBannerAd)
    fun onBannerLoadFail(error: AdError)
}
