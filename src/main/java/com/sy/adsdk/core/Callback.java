package com.sy.adsdk.core;

/**
 * 加载完成接口
 */
public interface Callback {

    /**
     * 加载成功
     */
    void onSuccess();

    /**
     * 加载失败
     */
    void onFailure();

}
