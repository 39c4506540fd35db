/*
 * Four hooks, each taking a map of extra info, that report the load request, response, click and
 * show of a media ad.
 */
package com.sy.adsdk.api.ad;

import java.util.Map;

public interface SYAdCallable {
    /**
     * 广告请求
     */
    void onMediaLoadAd(Map<String, Object> extInfo);

    /**
     * 广告响应
     */
    void onMediaReceiveAd(Map<String, Object> extInfo);

    /**
     * 广告点击
     */
    void onMediaReceiveAdClick(Map<String, Object> extInfo);

    /**
     * 广告展示
     */
    void onMediaReceiveAdShow(Map<String, Object> extInfo);
}
