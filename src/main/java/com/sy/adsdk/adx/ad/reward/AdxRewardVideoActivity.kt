/*
 * Looks up a reward video ad stored in AdCallbackRegistry.clientBiddingAds under the int key from
 * the intent and removes that entry once it is read. It then shows the ad full screen in a
 * RewardVideoView over a half-transparent window. A missing key, a missing or wrong-typed ad, or
 * any thrown error is logged where caught and ends the activity.
 */
package com.sy.adsdk.adx.ad.reward

import android.app.Activity
import android.os.Bundle
import com.sy.adsdk.R
import com.sy.adsdk.api.ad.SYRewardVideoAd
import com.sy.adsdk.core.AdCallbackRegistry
import com.sy.adsdk.core.Logger2
import com.sy.adsdk.core.RewardVideoAd
import com.sy.adsdk.core.RewardVideoView
import com.sy.adsdk.core.ScreenUtils

/**
 * Shows a reward video ad taken from AdCallbackRegistry.clientBiddingAds by the int key passed in the
 * intent.
 */
class AdxRewardVideoActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // -1 is the default when the extra is absent, so it marks a missing key.
            val infoKey = intent.getIntExtra("get_data_key", -1)

            if (infoKey == -1) {
                finish()
                return
            }

            val ad = try {
                // A failed lookup or cast is logged and handled like a missing ad.
                AdCallbackRegistry.clientBiddingAds[infoKey] as SYRewardVideoAd?
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
                null
            }

            // Only an entry that is also a RewardVideoAd is shown; anything else closes the
            // activity.
            if (ad == null || ad !is RewardVideoAd) {
                finish()
                return
            }

            ScreenUtils.setWindowBackground(window, resources.getColor(R.color.syad_color_half_transparent), 1.0f)

            // 取出data后立即移除数据
            try {
                // A failed removal is only logged and does not stop the ad from showing.
                AdCallbackRegistry.clientBiddingAds.remove(infoKey)
            } catch (e: Throwable) {
                Logger2.instance.logThrowable(e)
            }

            val videoView = RewardVideoView(this, null)
            videoView.setData(ad)
            // Closing the video view ends the activity.
            videoView.onCloseCallback = { finish() }
            // The top padding equals the status bar height, so the view's content starts below the
            // status bar.
            videoView.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
            setContentView(videoView)
        } catch (e: Throwable) {
            Logger2.instance.logThrowable(e)
            try {
                finish()
            } catch (e1: Exception) {
            }
        }
    }
}
