/*
 * Interstitial ad displayed over an Activity by show. The listener set through
 * setAdInteractionListener gets show, click, close and render-failure events for the ad, the last
 * one carrying an AdError.
 */
package com.sy.adsdk.api.ad;

import android.app.Activity;

public interface SYInterstitialAd extends ClientBiddingAd {

    void show(Activity context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        /**
         * 当广告打开时调用。
         */
        void onInterstitialAdShow(SYInterstitialAd ad);

        /**
         * 当广告点击时调用。
         */
        void onInterstitialAdClick(SYInterstitialAd ad);

        /**
         * 当广告关闭时调用。
         */
        void onInterstitialAdClose(SYInterstitialAd ad);

        /**
         * 当广告渲染失败时调用。
         */
        void onInterstitialAdRenderFail(SYInterstitialAd ad, AdError error);

    }

}
