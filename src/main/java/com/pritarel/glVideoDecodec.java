/*
 * Follows the same pattern as fishGlVideoDecodec but without a Java renderer: byte arrays with a
 * timestamp go to a native decoder that is started with an Android Surface, and JPEG results come
 * back through the private takeJpeg. Every native method is synchronized on this object, and
 * mtakeJpegCallback is set and read under the same monitor.
 */
package com.pritarel;

import android.os.Build;
import android.util.Log;
import android.view.Surface;

public class glVideoDecodec {
    public static final String TAG = "glVideoDecodec";
	public long mNativeContext;
    public takeJpegCallback mtakeJpegCallback;

    static {
        try {
            System.loadLibrary("videoDecodec");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary video_decoder: " + e.getMessage());
        }
    }

    public interface takeJpegCallback
    {
        void takeJpeg(boolean result);
    }

    /**
     * Uses the same exact, case-sensitive manufacturer and model rules as fishGlVideoDecodec.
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
     * No Java method calls this; it returns false only for a listed device and true otherwise,
     * whatever Build.HARDWARE holds.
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

	public glVideoDecodec(){
        native_videoDecodecInit();
        mtakeJpegCallback = null;
    }

    public int videoDecodec(byte[] data, long time)
    {
        return native_videoDecodec(data, time);
    }

    public int videoDecodecStart(Surface surface)
    {
        return native_videoDecodecStart(surface);
    }

    public void videoDecodecStop()
    {
        native_videoDecodecStop();
    }

    public void release()
    {
        videoDecodecDestory();
    }

    /**
     * The callback is stored before the native call and also handed to it, so a result delivered
     * to takeJpeg(boolean) while native code runs reaches this callback.
     */
    public int takeJpeg(String saveFP,takeJpegCallback cb) {
        synchronized (this) {
            mtakeJpegCallback = cb;
        }
        return native_videoDecodecTakeJpeg(saveFP, cb);
    }

    private void videoDecodecDestory()
    {
        native_videoDecodecDestroy();
    }

    /**
     * Reached from native code; a result is dropped when no callback has been set.
     */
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
    private synchronized native int native_videoDecodecStart(Surface surface);
    private synchronized native void native_videoDecodecStop();
    private synchronized native int native_videoDecodecTakeJpeg(String saveFP, takeJpegCallback cb);
}
