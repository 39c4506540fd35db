package com.sy.adsdk.core;

import android.graphics.Bitmap;

/**
 * The caller's listener of one image load, called on the main thread.
 */
public interface CacheEntry {
    void onResourceReady(Bitmap resource, DataSource dataSource);

    void onLoadFailed(Throwable error);
}
