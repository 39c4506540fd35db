/*
 * Rewarded video ad shown over an Activity; its listener hears show, click and close,
 * onRewardArrived when the reward check completes, and video completion or error. Unlike the other
 * callbacks, onVideoComplete receives no ad argument.
 */
package com.sy.adsdk.api.ad;

import android.app.Activity;

public interface SYRewardVideoAd extends ClientBiddingAd{

    void show(Activity context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener{
        /**
         * 当广告打开时调用。
         */
        void onRewardAdShow(SYRewardVideoAd ad);

        /**
         * 当广告点击时调用。
         */
        void onRewardAdClick(SYRewardVideoAd ad);

        /**
         * 当广告关闭时调用。
         */
        void onRewardAdClose(SYRewardVideoAd ad);

        /**
         * 当广告的激励验证完成时调用。
         */
        void onRewardArrived(SYRewardVideoAd ad);

        /**
         * 当广告的视频播放完成时调用。
         */
        void onVideoComplete();

        /**
         * 当广告的视频播放发生错误时调用。
         */
        void onVideoError(SYRewardVideoAd ad,AdError error);

    }
}
