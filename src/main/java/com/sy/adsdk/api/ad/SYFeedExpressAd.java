/*
 * Feed ad in template form: render builds its View for a context, and getTemplate reports the
 * template as an int. The nested AdInteractionListener registered with setAdInteractionListener is
 * told of show, click, close and render failure, with the ad passed back each time.
 */
package com.sy.adsdk.api.ad;

import android.content.Context;
import android.view.View;

public interface SYFeedExpressAd extends ClientBiddingAd{

    /**
     * 渲染获取视图
     * @param context 上下文
     * @return 视图实例
     */
    View render(Context context);

    int getTemplate();

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        /**
         * 当广告打开时调用。
         */
        void onFeedAdShow(SYFeedExpressAd ad);

        /**
         * 当广告点击时调用。
         */
        void onFeedAdClick(SYFeedExpressAd ad);

        /**
         * 当广告关闭时调用。
         */
        void onFeedAdClose(SYFeedExpressAd ad);

        /**
         * 当广告渲染失败时调用。
         */
        void onFeedAdRenderFail(SYFeedExpressAd ad, AdError error);

    }
}
