package com.sy.adsdk.core

import com.sy.adsdk.api.ad.AdError
import com.sy.adsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener

class RewardLoadCallback(val loader: AdLoadRequest, val listener: SYInnerRewardVideoAdLoaderListener) : AdLoadCallback {
    override fun onSuccess(response: List<AdSource>) {
        try {
            // An empty list is reported as ERROR_REQUEST_AD_EMPTY.
            if (response.isEmpty()) {
                listener.onRewardLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            // Only the first source becomes an ad. Any further entries are ignored.
            val info = response[0]
            val ad = RewardVideoAd(info)
            ad.fillConfig(loader.request.getAdConfig())
            if (info.videoUrl != null) Logger2.instance.logInfo("预加载激励视频")
            listener.onRewardLoadSuccess(ad)
        }catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            listener.onRewardLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        listener.onRewardLoadFail(error)
    }
}
