package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.listener.SYInnerSplashAdLoaderListener

/**
 * 开屏广告加载结果回调
 */
internal class SplashLoadCallback(
    val loader: SplashAdLoader,
    val listener: SYInnerSplashAdLoaderListener) : AdRequest.AdLoadCallback {
    override fun onSuccess(adList: List<AdSource>) {
        try {
            // An empty result is reported as ERROR_REQUEST_AD_EMPTY. Otherwise only the first item
            // is used and the rest are ignored.
            if (adList.isEmpty()) {
                listener.onSplashLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }

            val adItem: AdSource = adList[0]
            val adView = SplashAdView(adItem)

            // 预加载广告图片
            ImageLoader.loadUrl(AppLifecycleManager.getAppContext(), adItem.imageUrl, 0, null)

            adView.fillConfig(loader.loadParams.adConfig)
            val context = AppLifecycleManager.getAppContext()
            // View setup is posted to the UI thread only when an app context exists. Success is
            // reported right after posting, so the listener can receive the view before the setup
            // has run.
            if (context != null) {
                ThreadHelper.runOnUiThread(LazyViewInitializer(adView, context))
            }

            listener.onSplashLoadSuccess(adView)
        }
        catch (t: Throwable) {
            // Any exception, including one thrown by onSplashLoadSuccess, is reported as
            // ERROR_REQUEST_UNKNOWN. So a listener can get a fail after a success.
            Logger2.instance.logThrowable(t)
            listener.onSplashLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        listener.onSplashLoadFail(error)
    }
}
