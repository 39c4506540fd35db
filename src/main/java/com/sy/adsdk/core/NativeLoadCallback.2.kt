package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.SYNativeAd
import com.sy.adsdk.api.internal.listener.SYInnerNativeAdLoaderListener

/**
 * 原生广告加载回调实现类
 * 功能：处理原生广告加载成功与失败的回调
 */
class NativeLoadCallback(
    private val loader: BannerLoadParams,
    private val listener: SYInnerNativeAdLoaderListener
) : AdLoader.AdLoadCallback {

    /**
     * 广告加载失败回调
     * @param error 错误信息
     */
    override fun onError(error: AdError) {
        listener.onNativeLoadFail(error)
    }

    /**
     * 广告加载成功回调
     * @param result 加载到的广告资源列表
     */
    override fun onSuccess(result: List<AdSource>) {
        try {
            if (result.isEmpty()) {
                // An empty result is reported as a failure, never as a success with no ads.
                listener.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            // Only the first source is used. Any extra sources are ignored.
            val nativeAd = NativeAdImpl(result[0])
            nativeAd.fillConfig(loader.request.getAdConfig())
            listener.onNativeLoadSuccess(mutableListOf<SYNativeAd>(nativeAd))
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            // This also catches exceptions thrown by onNativeLoadSuccess. In that case the
            // listener is told of a failure after the success call.
            listener.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }
}
