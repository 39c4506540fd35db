/*
 * Turns reward video load results into listener calls along two paths. As a BiddingAdCallback
 * built by the primary constructor, it logs the elapsed milliseconds for the slot and forwards the
 * ad, cast to SYRewardVideoAd, or the error. As an AdRequest.AdLoadCallback built from an
 * AdLoadRequest, it wraps the first AdSource in a RewardVideoAd configured with the request's
 * adConfig and passes it to the inner listener.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.SYAdLoadParams
import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.ad.ClientBiddingAd
import com.sy.adsdk.api.ad.SYRewardVideoAd
import com.sy.adsdk.api.listener.SYRewardVideoAdLoaderListener
import com.sy.adsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener

class RewardLoadCallback(
    private val params: SYAdLoadParams,
    private val startTime: Long,
    private val listener: SYRewardVideoAdLoaderListener?
) : BiddingAdCallback, AdRequest.AdLoadCallback {
    override fun onBiddingAdLoaded(ad: ClientBiddingAd) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onSuccess, cost=" + (System.currentTimeMillis() - startTime))
        }
        listener?.onRewardLoadSuccess(ad as SYRewardVideoAd)
    }

    override fun onAdError(error: AdError) {
        if (Logger2.enabled) {
            Logger2.logInfo("slot[" + params.slotId + "]" + " onFail,error=" + error + ", cost=" + (System.currentTimeMillis() - startTime))
        }
        listener?.onRewardLoadFail(error)
    }

    private var loader: AdLoadRequest? = null
    private var innerListener: SYInnerRewardVideoAdLoaderListener? = null

    /**
     * Uses the request's own params and the current time as startTime. The public listener is
     * null, so the bidding methods on this instance only log.
     */
    internal constructor(loader: AdLoadRequest, listener: SYInnerRewardVideoAdLoaderListener) :
        this(loader.loadParams.params, System.currentTimeMillis(), null) {
        this.loader = loader
        this.innerListener = listener
    }

    /**
     * An empty response fails with ERROR_REQUEST_AD_EMPTY, and entries after the first are
     * ignored.
     */
    override fun onSuccess(response: List<AdSource>) {
        var delivered = false
        try {
            if (response.isEmpty()) {
                innerListener?.onRewardLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            val info = response[0]
            val ad = RewardVideoAd(info)
            ad.fillConfig(loader?.loadParams?.adConfig)
            // Only a log line is written when the source has a video. No preload call is made
            // here.
            if (info.getVideo() != null) Logger2.instance.logInfo("预加载激励视频")
            delivered = true
            innerListener?.onRewardLoadSuccess(ad)
        }catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            // One thrown by onRewardLoadSuccess is only logged: no failure after a success.
            if (!delivered) innerListener?.onRewardLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        innerListener?.onRewardLoadFail(error)
    }
}
