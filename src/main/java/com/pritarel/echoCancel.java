/*
 * Holds one native instance per object: the constructor creates it, and init passes sample rate,
 * frame size and filter length and returns the native status. playback hands in a byte array, and
 * capture hands in another and returns a byte array. release and the finalizer both call native
 * destroy. Java adds no locking or order checks, so calling init before the data methods is left
 * to callers.
 */
package com.pritarel;

public class echoCancel {
	public long mNativeContext;
	
    static {
        try {
            System.loadLibrary("echocancel");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary echocancel: " + e.getMessage());
        }
    }

    public echoCancel(){
        native_echoCancelCreate();
    }
    public int init(int sampleRate, int frameSize, int FilterLength)
    {
        return native_echoCancelInit(sampleRate, frameSize, FilterLength);
    }
    public void playback(byte[] data)
    {
        native_echoCancelPlayback(data);
    }
    public byte[] capture(byte[] data)
    {
        return native_echoCancelCapture(data);
    }
    @Override
    public void finalize() throws Throwable
    {
        native_echoCancelDestory();
        super.finalize();
    }
    
    public void release()
    {
        native_echoCancelDestory();
    }

    private native void native_echoCancelCreate();
    private native void native_echoCancelDestory();
    private native int native_echoCancelInit(int sampleRate, int frameSize, int FilterLength);
    private native void native_echoCancelPlayback(byte[] data);
    private native byte[] native_echoCancelCapture(byte[] data);
}
