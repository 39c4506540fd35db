package com.sy.adsdk.core;

import android.graphics.Bitmap;

/**
 * Changes a loaded bitmap before it is cached and shown (for example rounds its corners).
 */
public interface RequestListener {
    Bitmap transform(Bitmap bitmap, int width, int height);
}
