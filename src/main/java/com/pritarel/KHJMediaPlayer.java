/*
 * Wraps a native media player: the constructor runs native init, and each public method forwards
 * to a matching private native method and returns its status unchanged. Events travel the other
 * way, from native code into the private notify_event, which hands them to the listener set
 * through setEventListener. The listener field, open, close, getCurrentDuration, release and the
 * finalizer all synchronize on the player object. setVolume is the only method that checks its
 * argument in Java.
 */
package com.pritarel;

import android.view.Surface;

public class KHJMediaPlayer {
	/**
	 * No Java code in this class reads or assigns this field.
	 */
	public long mNativeContext;
    public KHJMediaPlayerEventListener KHJMediaPlayerCallback;

    static {
        try {
            System.loadLibrary("KHJMediaPlayer");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary KHJMediaPlayer: " + e.getMessage());
        }
    }

    /**
     * Public event type codes 0 to 4; no method in this class compares against them itself.
     */
    public static final int MSG_FLUSH = 0;
    public static final int MSG_COMPLETED = 1;
    public static final int MSG_READY = 2;
    public static final int MSG_OPEN_FILE_FAILED = 3;
    public static final int MSG_SEEK_COMPLETED = 4;

    public KHJMediaPlayer(){
        KHJMediaPlayerCallback = null;
        native_KHJMediaPlayer_init();
    }

    /**
     * Replaces the listener under the player lock, so it cannot change while notify_event is
     * delivering an event; passing null stops delivery.
     */
    public void setEventListener(KHJMediaPlayerEventListener listener)
    {
        synchronized(this)
        {
            KHJMediaPlayerCallback = listener;
        }
    }

    public int play()
    {
        return native_KHJMediaPlayer_play();
    }

    public int stop()
    {
        return native_KHJMediaPlayer_stop();
    }

    public int reset()
    {
        return native_KHJMediaPlayer_reset();
    }

    public boolean isPlaying()
    {
        return native_KHJMediaPlayer_isPlaying();
    }

    public long getDuration()
    {
        return native_KHJMediaPlayer_getDuration();
    }

    public long getCurrentDuration()
    {
        synchronized(this)
        {
            return native_KHJMediaPlayer_getCurrentDuration();
        }
    }

    public int seek(long msec)
    {
        return native_KHJMediaPlayer_seek(msec);
    }

    public int open(String path)
    {
        synchronized (this)
        {
            return native_KHJMediaPlayer_open(path);
        }
    }

    public int close()
    {
        synchronized (this)
        {
            return native_KHJMediaPlayer_close();
        }
    }

    public int setSurface(Surface surface)
    {
        return native_KHJMediaPlayer_setSurface(surface);
    }

    public void resume()
    {
        native_KHJMediaPlayer_resume();
    }

    public void suspend()
    {
        native_KHJMediaPlayer_suspend();
    }

    /**
     * Accepts 0 to 100 inclusive: 100 reaches native code, while -1 or 101 returns -1 without any
     * native call.
     */
    public int setVolume(int volume)
    {
        if (volume < 0 || volume > 100) {
            return -1;
        }

        return native_KHJMediaPlayer_setVolume(volume);
    }

    public int getRotate()
    {
        return native_KHJMediaPlayer_getRatotate();
    }

    public boolean setRotate(int rotate)
    {
        return native_KHJMediaPlayer_setRotate(rotate);
    }

    /**
     * No Java method calls this, so events reach it through JNI. It drops them while no listener
     * is set, and otherwise passes ev, arg0 and arg1 on unchanged with this player as the source.
     * The listener runs inside synchronized(this), so while it blocks, setEventListener, open,
     * close and release on other threads wait.
     */
    private void notify_event(int ev, int arg0, int arg1)
    {
        synchronized (this)
        {
            if (KHJMediaPlayerCallback != null)
            {
                KHJMediaPlayerCallback.KHJMediaPlayerEvent(this, ev, arg0, arg1);
            }
        }
    }

    @Override
    public void finalize() throws Throwable
    {
        synchronized(this)
        {
          native_KHJMediaPlayer_deinit();
        }
        super.finalize();
    }

    public void release()
    {
        synchronized(this)
        {
            native_KHJMediaPlayer_deinit();
        }
    }

    private native void native_KHJMediaPlayer_init();
    private native void native_KHJMediaPlayer_deinit();
    private native void native_KHJMediaPlayer_suspend();
    private native void native_KHJMediaPlayer_resume();
    private native int native_KHJMediaPlayer_setSurface(Surface mSurface);
    private native boolean native_KHJMediaPlayer_isPlaying();
    private native int native_KHJMediaPlayer_stop();
    private native int native_KHJMediaPlayer_reset();
    private native long native_KHJMediaPlayer_getDuration();
    private native long native_KHJMediaPlayer_getCurrentDuration();
    private native int native_KHJMediaPlayer_play();
    private native int native_KHJMediaPlayer_seek(long msec);
    private native int native_KHJMediaPlayer_open(String path);
    private native int native_KHJMediaPlayer_close();
    private native int native_KHJMediaPlayer_setVolume(int volume);
    private native int native_KHJMediaPlayer_getRatotate();
    private native boolean native_KHJMediaPlayer_setRotate(int rotate);

    /**
     * msgType, msgCode1 and msgCode2 receive notify_event's ev, arg0 and arg1 in that order.
     */
    public interface KHJMediaPlayerEventListener {
        void KHJMediaPlayerEvent(KHJMediaPlayer kpp, int msgType, int msgCode1, int msgCode2);
    }

}
