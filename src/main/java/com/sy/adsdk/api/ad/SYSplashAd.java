/*
 * Splash ad placed into a caller-supplied ViewGroup by showSplashView or showFullSplashView, which
 * share the same doc comment. Its listener gets show, click, close, skip and show-failure events,
 * the last with an AdError, each passing the ad back.
 */
package com.sy.adsdk.api.ad;

import android.view.ViewGroup;

public interface SYSplashAd extends ClientBiddingAd {

    /**
     * 显示开屏视图
     * @param container 父视图容器
     */
    void showSplashView(ViewGroup container);

    /**
     * 显示开屏视图
     * @param container 父视图容器
     */
    void showFullSplashView(ViewGroup container);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener{
        /**
         * 当广告打开时调用。
         */
        void onSplashAdShow(SYSplashAd ad);

        /**
         * 当广告点击时调用。
         */
        void onSplashAdClick(SYSplashAd ad);

        /**
         * 当广告关闭时调用。
         */
        void onSplashAdClose(SYSplashAd ad);

        /**
         * 当广告跳过时调用。
         */
        void onSplashAdSkip(SYSplashAd ad);

        /**
         * 当广告展示失败时调用
         */
        void onSplashAdShowFail(SYSplashAd ad, AdError error);
    }
}
