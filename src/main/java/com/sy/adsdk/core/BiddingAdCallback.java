/*
 * Callback contract for one bidding-ad load: success delivers the ClientBiddingAd, failure
 * delivers an AdError.
 */
package com.sy.adsdk.core;

import com.sy.adsdk.api.ad.AdError;
import com.sy.adsdk.api.ad.ClientBiddingAd;

/**
 * 竞价广告加载回调
 */
public interface BiddingAdCallback {
    /**
     * 竞价广告加载成功
     *
     * @param clientBiddingAd 竞价广告
     */
    void onBiddingAdLoaded(ClientBiddingAd clientBiddingAd);

    void onAdError(AdError adError);
}
