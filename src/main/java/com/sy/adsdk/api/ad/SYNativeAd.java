/*
 * Native ad whose parts the host lays out itself: text, logo bitmap, icon string, image list,
 * video view or custom video info, and compliance info. registerViewForInteraction ties a
 * container and its clickable views to an AdInteractionListener for show and click events, and
 * setVideoListener follows playback. isDownloadApp, getDownloadStatus and setDownloadListener
 * cover ads that download an app, while bidding and destroy come from ClientBiddingAd.
 */
package com.sy.adsdk.api.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface SYNativeAd extends ClientBiddingAd {

    interface AdInteractionListener {
        /**
         * 当广告打开时调用。
         */
        void onAdShow(SYNativeAd ad);

        /**
         * 当广告点击时调用。
         */
        void onAdClicked(SYNativeAd ad);
    }

    interface AdVideoListener {
        /**
         * 当视频开始播放时回调。
         */
        void onVideoStart();

        /**
         * 当视频暂停播放时回调。
         */
        void onVideoPause();

        /**
         * 当视频播放完成时回调。
         */
        void onVideoComplete();

        /**
         * 当视频播放发生错误时回调。
         */
        void onVideoError();
    }


    /**
     * 注册可交互视图
     */
    void registerViewForInteraction(ViewGroup containerView, List<View> clickedViews, SYNativeAd.AdInteractionListener listener);

    /**
     * 广告类型
     *
     */
    int getTemplateType();

    /**
     * 设置视频监听
     */
    void setVideoListener(AdVideoListener listener);

    /**
     * 下载状态
     */
    int getDownloadStatus();

    /**
     * 是否app下载类
     */
    boolean isDownloadApp();

    /**
     * 设置下载监听
     *
     * @param listener 下载监听
     */
    void setDownloadListener(SYDownloadListener listener);


    /**
     * 标题
     */
    String getTitle();

    /**
     * 描述
     */
    String getDescription();

    /**
     * 按钮文字
     */
    String getButtonText();

    /**
     * 获取广告logo
     */
    Bitmap getAdLogo();

    /**
     * 获取视频+卡片信息
     */
    View getVideoView(Context context);

    /**
     * 获取自定义视频信息
     */
    SYVideoInfo getCustomVideo();

    /**
     * 获取自定义图片信息
     */
    List<SYImage> getImageList();

    /**
     * 获取广告图标
     */
    String getAdIcon();

    /**
     * Compliance details come back as a separate SYAdComplianceInfo object, not through the text
     * getters above.
     */
    SYAdComplianceInfo getComplianceInfo();

}
