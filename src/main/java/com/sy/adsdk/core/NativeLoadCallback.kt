/*
 * Routes native ad load results to either a public SYNativeAdLoaderListener or an inner loader
 * listener, depending on which constructor built the instance. On the public path, used through
 * BiddingAdCallback, it logs the slot id and elapsed milliseconds and wraps the ad, cast to
 * SYNativeAd, in a one-element list. On the inner path, used through AdRequest.AdLoadCallback, it
 * builds a NativeAdImpl from the first AdSource, applies the adConfig of the BannerLoadParams it
 * was given, and also delivers a one-element list.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYNativeAd
import com.sy.adsdk.api.listener.SYNativeAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerNativeAdLoaderListener

class NativeLoadCallback(
    private val params: SYAdLoadParams, private val startTime: Long,
    private val listener: SYNativeAdLoaderListener?
) : BiddingAdCallback, AdRequest.AdLoadCallback {
    override fun onBiddingAdLoaded(ad: ClientBiddingAd) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onSuccess, cost=" + (System.currentTimeMillis() - startTime))
        }
        if (listener != null) {
            listener.onNativeLoadSuccess(mutableListOf(ad as SYNativeAd))
        }
    }

    override fun onAdError(error: AdError) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onFail,error=" + error + ", cost=" + (System.currentTimeMillis() - startTime))
        }
        if (listener != null) {
            listener.onNativeLoadFail(error)
        }
    }

    /**
     * Null unless the internal constructor ran. onSuccess reads loadParams.adConfig from it and
     * passes null to fillConfig when it is absent.
     */
    private var loader: BannerLoadParams? = null
    /**
     * Set together with loader by the internal constructor. That constructor also passes a null
     * public listener, so on such an instance onBiddingAdLoaded and onAdError only log.
     */
    private var innerListener: SYInnerNativeAdLoaderListener? = null

    /**
     * 原生广告加载回调实现类 功能：处理原生广告加载成功与失败的回调
     */
    internal constructor(loader: BannerLoadParams, listener: SYInnerNativeAdLoaderListener) :
        this(loader.loadParams.params, System.currentTimeMillis(), null) {
        this.loader = loader
        this.innerListener = listener
    }

    /**
     * 广告加载失败回调
     * @param error 错误信息
     */
    override fun onError(error: AdError) {
        innerListener?.onNativeLoadFail(error)
    }

    /**
     * 广告加载成功回调
     * @param result 加载到的广告资源列表
     */
    override fun onSuccess(result: List<AdSource>) {
        // An empty result fails with ERROR_REQUEST_AD_EMPTY, and entries after result[0] are
        // ignored.
        var delivered = false
        try {
            if (result.isEmpty()) {
                innerListener?.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            val nativeAd = NativeAdImpl(result[0])
            nativeAd.fillConfig(loader?.loadParams?.adConfig)
            delivered = true
            innerListener?.onNativeLoadSuccess(mutableListOf<SYNativeAd>(nativeAd))
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
            // One thrown by onNativeLoadSuccess is only logged: no failure after a success.
            if (!delivered) innerListener?.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }
}
