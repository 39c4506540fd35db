/*
 * Base TextureView.SurfaceTextureListener whose final callbacks forward to the four abstract hooks
 * inside a try/catch, logging any Throwable instead of letting it reach the caller. Subclasses
 * implement only the abstract hooks.
 */
package com.sy.adsdk.core;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * 安全的SurfaceTextureListener实现
 * <p>
 * 捕获并记录各回调中抛出的异常
 */
public abstract class SafeSurfaceTextureListener implements TextureView.SurfaceTextureListener {
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
        try {
            onSurfaceAvailable(surfaceTexture, width, height);
        } catch (Throwable throwable) {
            Logger2.instance.logThrowable(throwable);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        try {
            // The subclass's answer decides whether TextureView releases the SurfaceTexture
            // itself.
            return onSurfaceDestroyed(surface);
        } catch (Throwable throwable) {
            Logger2.instance.logThrowable(throwable);
        }
        // After an exception this reports false, so the view does not release the SurfaceTexture.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        try {
            onSurfaceSizeChanged(surface, width, height);
        } catch (Throwable throwable) {
            Logger2.instance.logThrowable(throwable);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
        try {
            onSurfaceUpdated(surface);
        } catch (Throwable throwable) {
            Logger2.instance.logThrowable(throwable);
        }
    }

    public abstract void onSurfaceAvailable(final SurfaceTexture surfaceTexture, final int width, final int height);

    /**
     * Return true to let TextureView release the SurfaceTexture after this call.
     */
    public abstract boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture);

    public abstract void onSurfaceUpdated(SurfaceTexture surface);

    public abstract void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height);
}
