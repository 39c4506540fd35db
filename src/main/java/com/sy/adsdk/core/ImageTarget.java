package com.sy.adsdk.core;

import android.graphics.drawable.Drawable;

/**
 * Where a loaded image goes: it tells the size to load at and receives the result.
 */
public interface ImageTarget<T> {
    void getSize(SizeReadyCallback callback);

    default void onLoadStarted(Drawable placeholder) {
    }

    default void onLoadFailed(Drawable errorDrawable) {
    }

    default void onResourceReady(T resource, DataSource dataSource) {
    }

    default void onLoadFinished(Runnable request) {
    }

    default void removeCallback(SizeReadyCallback callback) {
    }
}
