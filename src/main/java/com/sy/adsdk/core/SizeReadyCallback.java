package com.sy.adsdk.core;

/**
 * Told the size an image should be decoded at, once the target knows it.
 */
public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
