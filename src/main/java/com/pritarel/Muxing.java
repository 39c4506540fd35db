/*
 * Forwards muxing calls to native code: the constructor creates native state, open takes a path
 * and a hasvideo flag, write passes byte arrays with the same flag, and close and the finalizer
 * call native close and destroy. Every native method is synchronized, so calls from different
 * threads run one at a time on this object.
 */
package com.pritarel;

public class Muxing {
	public long mNativeContext;
	
    static {
        try {
            System.loadLibrary("muxing");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary video_decoder: " + e.getMessage());
        }
    }

    public Muxing(){
        native_MuxingCreate();
    }

    public void  open(String path, boolean hasvideo)
    {
        native_MuxingOpen(path, hasvideo);
    }

    public void close()
    {
        native_MuxingClose();
    }

    public void write(byte[] data,boolean hasvideo)
    {
        Native_MuxingWrite(data, hasvideo);
    }

    @Override
    public void finalize() throws Throwable
    {
        native_MuxingDestroy();
        super.finalize();

    }

    private synchronized native void native_MuxingCreate();
    private synchronized native void native_MuxingOpen(String path, boolean hasvideo);
    private synchronized native void native_MuxingClose();
    private synchronized native void Native_MuxingWrite(byte[] data,boolean hasvideo);
    private synchronized native void native_MuxingDestroy();
}
