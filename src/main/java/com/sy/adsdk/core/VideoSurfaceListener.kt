/*
 * Connects a TextureView's SurfaceTexture to the owner's MediaPlayer by wrapping it in a Surface
 * and storing that Surface on the owner.
 */
package com.sy.adsdk.core

import android.graphics.SurfaceTexture
import android.view.Surface

class VideoSurfaceListener(private val owner: VideoPlayer) : SafeSurfaceTextureListener() {
    override fun onSurfaceAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        try {
            owner.surface = Surface(surface)
            // 绑定SurfaceTexture到MediaPlayer
            owner.mMediaPlayer.setSurface(owner.surface!!)
            Logger2.logInfo("onSurfaceTextureAvailable")
        } catch (e: Throwable) {
            Logger2.logThrowable(e)
        }
    }

    override fun onSurfaceUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        Logger2.logInfo("onSurfaceTextureSizeChanged")
    }

    override fun onSurfaceDestroyed(surface: SurfaceTexture): Boolean {
        Logger2.logInfo("onSurfaceTextureDestroyed")
        // Returning true lets the TextureView release the SurfaceTexture, so this happens only
        // after the owner has cleared its surface.
        return owner.surface == null
    }
}
