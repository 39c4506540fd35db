/*
 * Passes a CacheEntry result on to an ImageLoadCallback, dropping the data source; when the
 * callback is null, both results are ignored.
 */
package com.sy.adsdk.core;

import android.graphics.Bitmap;

/**
 * Passes an image load's result to an ImageLoader.ImageLoadCallback.
 */
public class CallbackAdapter implements CacheEntry {
    private final ImageLoader.ImageLoadCallback callback;

    public CallbackAdapter(ImageLoader.ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Bitmap resource, DataSource dataSource) {
        if (callback != null) {
            callback.onBitmapLoaded(resource);
        }
    }

    @Override
    public void onLoadFailed(Throwable error) {
        if (callback != null) {
            callback.onLoadError(error);
        }
    }
}
