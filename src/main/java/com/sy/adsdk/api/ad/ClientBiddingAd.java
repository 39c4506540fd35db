/*
 * Common base of every ad type below: it exposes the ad code id, validity, eCPM and extra data,
 * plus hooks for reporting the bidding outcome and releasing resources.
 */
package com.sy.adsdk.api.ad;

import com.sy.adsdk.api.AdBidLossInfo;
import com.sy.adsdk.api.AdBidWinInfo;

import java.util.Map;

public interface ClientBiddingAd {
    String getAdCodeId();

    boolean isValid();

    int getEcpm();

    /**
     * 获取扩展信息
     */
    Map<String, Object> getExt();

    /**
     * 通知竞价赢了
     */
    void notifyBidWin(AdBidWinInfo info);

    /**
     * 通知竞价输了
     */
    void notifyBidLoss(AdBidLossInfo info);

    /**
     * 资源释放
     */
    void destroy();
}
