/*
 * Adapts the engine's CacheEntry load events to the ImageLoadCallback of an
 * ImageLoader.ImageRequest; ImageRequest.load installs it as options.cacheEntry.
 */
package com.sy.adsdk.core;

import android.graphics.Bitmap;

public class BitmapLoadCallback implements CacheEntry {
    public final ImageLoader.ImageRequest request;

    public BitmapLoadCallback(ImageLoader.ImageRequest request) {
        this.request = request;
    }

    @Override
    public void onResourceReady(Bitmap resource, DataSource dataSource) {
        // The callback is read when the event fires, so a null callback silently drops the result.
        if (request.callback != null) {
            request.callback.onBitmapLoaded(resource);
        }
    }

    @Override
    public void onLoadFailed(Throwable error) {
        if (request.callback != null) {
            request.callback.onLoadError(error);
        }
    }
}
