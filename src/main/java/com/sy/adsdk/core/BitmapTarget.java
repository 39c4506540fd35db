/*
 * Image target that answers the engine's size query with a fixed width and height and ignores load
 * start.
 */
package com.sy.adsdk.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Bitmap目标实现
 */
public class BitmapTarget implements ImageTarget<Bitmap> {
    public int width;
    public int height;

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // 加载开始时的回调
    }

    @Override
    public void getSize(SizeReadyCallback sizeCallback) {
        // Answers at once from the fields, so no pending callback is kept.
        sizeCallback.onSizeReady(width, height);
    }


    @Override
    public void removeCallback(SizeReadyCallback sizeCallback) {
    }

    public BitmapTarget() {
        // With no arguments both sides are Integer.MIN_VALUE, which getSize passes through
        // unchanged.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public BitmapTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
