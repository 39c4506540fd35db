/*
 * Stand-in for com.jzfish's VideoTextureSurfaceRenderer (an OpenGL fisheye renderer of camera video
 * frames; not served by any registry here). A renderer is not rebuilt: frames and settings given to
 * it are dropped and nothing is drawn.
 */
package com.jzfish;

import android.content.Context;
import android.graphics.SurfaceTexture;

public class VideoTextureSurfaceRenderer {

    public VideoTextureSurfaceRenderer(Context context, SurfaceTexture texture, int width, int height,
                                       int left, int top, int right, int bottom, Object listener,
                                       int mode, int type) {
    }

    public void setCoords(float width, float height) {
    }

    public void setTouchcoor(int srcW, float left, float top, float right, float bottom, float touchX, float touchY) {
    }

    public void setTouchTypeAndRatio(int touchType, float ratio) {
    }

    public void setClickButtonType(int buttonType) {
    }

    public void updateNewData(byte[] y, byte[] u, byte[] v, int width, int height) {
    }

    public void onPause() {
    }
}
