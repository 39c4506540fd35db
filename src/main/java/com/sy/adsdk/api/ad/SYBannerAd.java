/*
 * Banner ad built on ClientBiddingAd: render turns it into a View for the given context. The
 * nested AdInteractionListener, set through setAdInteractionListener, receives show, click, close
 * and render-failure events, each passing back the banner ad itself.
 */
package com.sy.adsdk.api.ad;

import android.content.Context;
import android.view.View;

public interface SYBannerAd extends ClientBiddingAd {
    /**
     * 渲染获取视图
     * @param context 上下文
     * @return 视图实例
     */
    View render(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        /**
         * 当广告打开时调用。
         */
        void onBannerAdShow(SYBannerAd ad);

        /**
         * 当广告点击时调用。
         */
        void onBannerAdClick(SYBannerAd ad);

        /**
         * 当广告关闭时调用。
         */
        void onBannerAdClose(SYBannerAd ad);

        /**
         * 当广告渲染失败时调用。
         */
        void onBannerAdRenderFail(SYBannerAd ad, AdError error);

    }
}
