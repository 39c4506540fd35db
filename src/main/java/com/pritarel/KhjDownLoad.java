/*
 * Drives a native downloader for a list of paths into one save directory and relays its progress
 * to a Java listener through the private download method. start keeps the listener only when
 * native start returns 0. A failed start therefore leaves the earlier listener in place, and
 * progress reported before the assignment finds no listener and is dropped.
 */
package com.pritarel;

import java.util.ArrayList;

public class KhjDownLoad {
    public long mNativeContext;
    public downloadProgress handler;

    static {
        try {
            System.loadLibrary("download");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary clound download: " + e.getMessage());
        }
    }

    public KhjDownLoad()
    {
        native_download_init();
    }
    public int start(ArrayList<String> filepath, String saveDir, downloadProgress handler)
    {
        int ret = native_download_start(filepath,saveDir);
        if(ret == 0){
            synchronized (this) {
                this.handler = handler;
            }
        }
        return ret;
    }
    public void stop()
    {
        native_download_stop();
    }
    @Override
    public void finalize() throws Throwable
    {
        native_download_deinit();
        super.finalize();
    }

    /**
     * No Java method calls this, so it is reached through JNI; index, nums, curSize and totalSize
     * pass to progress unchanged.
     */
    private void download(int index, int nums, long curSize, long totalSize){
        synchronized (this) {
            if(handler != null){
                handler.progress(index, nums, curSize, totalSize);
            }
        }
    }
    public void release()
    {
        native_download_deinit();
    }

    private native void native_download_init();
    private native void native_download_deinit();
    private native  int native_download_start(ArrayList<String> filepath, String saveDir);
    private native  void native_download_stop();

    public interface downloadProgress
    {
        void progress(int index, int totalNum, long curSize, long totalSize);
    }
}
