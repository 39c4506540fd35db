/*
 * Sends byte arrays with a timestamp to a native decoder and draws the resulting Y, U and V planes
 * through a VideoTextureSurfaceRenderer built on a SurfaceTexture. videoDecodecStart creates the
 * renderer before starting native decoding. Native code then delivers frames to the private
 * videoDecodecUpdate and JPEG results to the private takeJpeg, and the touch and coordinate
 * setters pass through to the renderer. The renderer, context and callback fields are guarded by
 * the object's monitor, which is also the lock of every synchronized native method.
 */
package com.pritarel;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.Log;

import com.jzfish.VideoTextureSurfaceRenderer;

public class fishGlVideoDecodec {
    public static final String TAG = "fishGlVideoDecodec";
	public long mNativeContext;
    public takeJpegCallback mtakeJpegCallback;

    public VideoTextureSurfaceRenderer videoRenderer = null;
    public Context context = null;
    public SurfaceTexture surfaceTexture = null;

    static {
        try {
            System.loadLibrary("fishVideoDecodec");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary fish video decoder: " + e.getMessage());
        }
    }

    public interface takeJpegCallback
    {
        void takeJpeg(boolean result);
    }

    /**
     * Returns true for two exact, case-sensitive rules, one on Build.MANUFACTURER alone and one on
     * manufacturer plus Build.MODEL. A manufacturer differing only in letter case does not match.
     * Build details are logged first.
     */
    public static boolean IsInAndriodHardwareBlacklist() {
        String manufacture = "";
        String model = "";
        manufacture = Build.MANUFACTURER;
        model = Build.MODEL;
        String cpu = Build.HARDWARE;

        Log.i("problem", "manufacturer:"+manufacture + " model:"+model + " hardward:"+cpu);

        if (manufacture.compareTo("HUAWEI")==0)
            return true;
        else if ((manufacture.compareTo("Meizu")==0)&&(model.compareTo("MX4 Pro")==0))
            return true;

        return false;
    }

    /**
     * No Java method calls this. It returns false for a listed device and true for every other
     * one, since the HARDWARE check and the fall-through give the same result.
     */
    private boolean isHWCodecAvaliableFromNative()
    {
        String manufacture = "";
        String model = "";
        manufacture = Build.MANUFACTURER;
        model = Build.MODEL;
        String cpu = Build.HARDWARE;

        boolean inBlackList = false;
        inBlackList =  IsInAndriodHardwareBlacklist();
        if (inBlackList)
            return false;
        else if ((cpu.compareTo("qcom") == 0)||(cpu.compareTo("QCOM") == 0))
            return true;

        return true;
    }

	public fishGlVideoDecodec(Context mcontext){
        native_videoDecodecInit();
        synchronized(this)
        {
            mtakeJpegCallback = null;
            context = mcontext;
        }
    }

    public int videoDecodec(byte[] data, long time)
    {
        return native_videoDecodec(data, time);
    }

    /**
     * Under the lock, pauses and drops any earlier renderer before building one for this texture
     * and size, so only one renderer is held at a time. Native start runs after the block ends but
     * still takes the same monitor.
     */
    public int videoDecodecStart(SurfaceTexture surfaceTexture, int width, int height)
    {
        synchronized(this) {
            this.surfaceTexture = surfaceTexture;
            if (videoRenderer != null) {
                videoRenderer.onPause();
                videoRenderer = null;
            }
            videoRenderer = new VideoTextureSurfaceRenderer(context, surfaceTexture, width, height, 0, 0, 0, 0, null, 0,0);
        }
        return native_videoDecodecStart();
    }

    public void videoDecodecStop()
    {
        native_videoDecodecStop();
    }

    /**
     * Destroys native state only; the renderer is kept, and onPause is a separate call.
     */
    public void release()
    {
        videoDecodecDestory();
    }

    /**
     * Stores the callback before the native call, so a result reported during or after it finds
     * the callback; a later call replaces it.
     */
    public int takeJpeg(String saveFP,takeJpegCallback cb) {
        synchronized (this) {
            mtakeJpegCallback = cb;
        }
        return native_videoDecodecTakeJpeg(saveFP, cb);
    }

    /**
     * Like the three setters below, this does nothing until videoDecodecStart has created a
     * renderer.
     */
    public void setTouchcoor(int srcW, float left, float top, float right, float bottom, float touchX, float touchY)
    {
        synchronized (this) {
            if(videoRenderer != null) {
                videoRenderer.setTouchcoor(srcW, left, top, right, bottom, touchX, touchY);
            }
        }
    }
    public void setTouchTypeAndRatio(int touchType, float ratio)
    {
        synchronized (this) {
            if(videoRenderer != null) {
                videoRenderer.setTouchTypeAndRatio(touchType, ratio);
            }
        }
    }
    public void setClickButtonType(int nButtonType)
    {
        synchronized (this) {
            if(videoRenderer != null) {
                videoRenderer.setClickButtonType(nButtonType);
            }
        }
    }
    public void setCoords(float width, float height)
    {
        synchronized (this) {
            if(videoRenderer != null) {
                videoRenderer.setCoords(width, height);
            }
        }
    }

    public void onPause()
    {
        synchronized (this) {
            if(videoRenderer != null) {
                videoRenderer.onPause();
            }
        }
    }
    /**
     * Reached from native code with decoded planes. If called on a thread other than one inside a
     * synchronized native method, it waits for that method to return. Frames are dropped while no
     * renderer exists.
     */
    private void videoDecodecUpdate(byte[] y, byte[] u, byte[] v, int widht, int height)
    {
        synchronized (this) {
            if(videoRenderer != null) {
                videoRenderer.updateNewData(y, u, v, widht, height);
            }
        }
    }

    private void videoDecodecDestory()
    {
        native_videoDecodecDestroy();
    }

    private void takeJpeg(boolean result) {
        synchronized (this) {
            if (mtakeJpegCallback != null) {
                mtakeJpegCallback.takeJpeg(result);
            }
        }
    }

    private synchronized native void native_videoDecodecInit();
    private synchronized native int native_videoDecodec(byte[] data, long time);
    private synchronized native void native_videoDecodecDestroy();
    private synchronized native int native_videoDecodecStart();
    private synchronized native void native_videoDecodecStop();
    private synchronized native int native_videoDecodecTakeJpeg(String saveFP, takeJpegCallback cb);
}
