/*
 * Declares the entry points for loading each ad format. Every call takes the same SYAdLoadParams
 * plus an optional listener specific to that format.
 */
package com.sy.adsdk.api.internal

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.listener.SYBannerAdLoaderListener
import com.sy.adsdk.api.listener.SYFeedExpressAdLoaderListener
import com.sy.adsdk.api.listener.SYInterstitialAdLoaderListener
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener
import com.sy.adsdk.api.listener.SYRewardVideoAdLoaderListener
import com.sy.adsdk.api.listener.SYSplashAdLoaderListener

interface SYAdManager {
    /**
     * Each listener parameter defaults to null, so Kotlin callers can pass only the load
     * parameters when they need no result callback.
     */
    fun loadSplashAd(loadParams: SYAdLoadParams, listener: SYSplashAdLoaderListener? = null)

    fun loadInterstitialAd(loadParams: SYAdLoadParams, listener: SYInterstitialAdLoaderListener? = null)

    fun loadRewardAd(loadParams: SYAdLoadParams, listener: SYRewardVideoAdLoaderListener? = null)

    fun loadFeedExpressAd(loadParams: SYAdLoadParams, listener: SYFeedExpressAdLoaderListener? = null)

    fun loadNativeAd(loadParams: SYAdLoadParams, listener: SYNativeAdLoaderListener? = null)

    fun loadBannerAd(loadParams: SYAdLoadParams, listener: SYBannerAdLoaderListener? = null)
}
