package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener

/**
 * 插屏广告加载结果回调
 */
internal class InterstitialLoadCallback(
    val loader: AdLoadParamsAd,
    val listener: SYInnerInterstitialAdLoaderListener
    ):AdRequest.AdLoadCallback {

    override fun onSuccess(adList: List<AdSource>) {
        try {
            // An empty result is reported as ERROR_REQUEST_AD_EMPTY. Otherwise only the first ad
            // is used.
            if (adList.isEmpty()) {
                listener.onInterstitialLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }

            val adItem = adList[0]
            val interstitialAdImpl = AdxInterstitialAd(adItem)
            // 预加载广告图片
            ImageLoader.loadUrl(AppLifecycleManager.getAppContext(), adItem.imageUrl, 0, null)

            interstitialAdImpl.fillConfig(loader.loadParams.adConfig)
            listener.onInterstitialLoadSuccess(interstitialAdImpl)
        }
        catch (t: Throwable) {
            // Any exception, including one thrown by onInterstitialLoadSuccess, becomes
            // ERROR_REQUEST_UNKNOWN. So a listener can get a fail after a success.
            Logger2.instance.logThrowable(t)
            listener.onInterstitialLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        listener.onInterstitialLoadFail(error)
    }
}
