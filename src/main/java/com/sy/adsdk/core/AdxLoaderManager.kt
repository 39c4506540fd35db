/*
 * Starts ADX ad requests for six ad formats. Each load method wraps the incoming AdLoadParamsExt
 * in a format-specific object and builds an AdRequest from the init config and that object's
 * loadParams. Results go to a format-specific callback built around the caller's listener. A
 * throwable raised while setting up or starting the request is logged and turned into one
 * load-fail call with ERROR_REQUEST_UNKNOWN, so the caller gets a failure callback instead of an
 * exception.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.AdLoadParamsExt
import com.sy.adsdk.api.internal.IAdxAdLoaderManager
import com.sy.adsdk.api.internal.listener.SYInnerBannerAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerNativeAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerSplashAdLoaderListener

/**
 * Holds no fields; every call builds its own wrapper, request and callback.
 */
internal class AdxLoaderManager : IAdxAdLoaderManager {

    override fun loadBannerAd(
        params: AdLoadParamsExt, listener: SYInnerBannerAdLoaderListener,
    ) {
        // runCatching only covers work done on this call up to requestAd returning; errors raised
        // later, outside this call, are not caught here.
        runCatching {
            val adLoadParam = BannerAdLoader(params)
            // The request id is read back from the wrapper's loadParams, so the request carries
            // the same id as the params it was built from.
            AdRequest(AdxManager.getInitConfig(), adLoadParam.loadParams).withRequestId(adLoadParam.loadParams.requestId)
                .requestAd(BannerLoadCallback(adLoadParam, listener))
        }.onFailure {
            Logger2.logThrowable(it)
            // A new AdError with the generic unknown-request code is sent; the original throwable
            // reaches only the log.
            listener.onBannerLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun loadFeedExpressAd(
        params: AdLoadParamsExt, listener: SYInnerFeedExpressAdLoaderListener,
    ) {
        runCatching {
            val adLoadParam = ExpressAdLoader(params)
            AdRequest(AdxManager.getInitConfig(), adLoadParam.loadParams).withRequestId(adLoadParam.loadParams.requestId)
                .requestAd(FeedExpressLoadCallback(adLoadParam, listener))
        }.onFailure {
            Logger2.logThrowable(it)
            listener.onFeedLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun loadInterstitialAd(
        params: AdLoadParamsExt, listener: SYInnerInterstitialAdLoaderListener,
    ) {
        runCatching {
            val adLoadParam = AdLoadParamsAd(params)
            AdRequest(AdxManager.getInitConfig(), adLoadParam.loadParams).withRequestId(adLoadParam.loadParams.requestId)
                .requestAd(InterstitialLoadCallback(adLoadParam, listener))
        }.onFailure {
            Logger2.logThrowable(it)
            listener.onInterstitialLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    /**
     * Same flow as loadBannerAd, but BannerLoadParams wraps the params and failures go to
     * onNativeLoadFail.
     */
    override fun loadNativeAd(
        params: AdLoadParamsExt, listener: SYInnerNativeAdLoaderListener,
    ) {
        runCatching {
            val adLoadParam = BannerLoadParams(params)
            AdRequest(AdxManager.getInitConfig(), adLoadParam.loadParams).withRequestId(adLoadParam.loadParams.requestId)
                .requestAd(NativeLoadCallback(adLoadParam, listener))
        }.onFailure {
            Logger2.logThrowable(it)
            listener.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun loadRewardVideoAd(
        params: AdLoadParamsExt, listener: SYInnerRewardVideoAdLoaderListener,
    ) {
        runCatching {
            val adLoadParam = AdLoadRequest(params)
            AdRequest(AdxManager.getInitConfig(), adLoadParam.loadParams).withRequestId(adLoadParam.loadParams.requestId)
                .requestAd(RewardLoadCallback(adLoadParam, listener))
        }.onFailure {
            Logger2.logThrowable(it)
            listener.onRewardLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun loadSplashAd(
        params: AdLoadParamsExt, listener: SYInnerSplashAdLoaderListener,
    ) {
        runCatching {
            val adLoadParam = SplashAdLoader(params)
            AdRequest(AdxManager.getInitConfig(), adLoadParam.loadParams).withRequestId(adLoadParam.loadParams.requestId)
                .requestAd(SplashLoadCallback(adLoadParam, listener))
        }.onFailure {
            Logger2.logThrowable(it)
            listener.onSplashLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

}
