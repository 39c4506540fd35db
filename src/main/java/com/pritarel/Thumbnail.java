/*
 * Static helpers over a native library: one getThumbnail returns a Bitmap built from a file path
 * and a requested width and height. The other passes an input and an output path and returns an
 * int. getVideoFileTotalTime returns a long for a file path.
 */
package com.pritarel;

import android.graphics.Bitmap;

public class Thumbnail {
    static {
        try {
            System.loadLibrary("thumbnail");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary thumbnail: " + e.getMessage());
        }
    }

    /**
     * Always requests Bitmap.Config.RGB_565, so callers cannot choose another pixel format through
     * this overload.
     */
    public static  Bitmap getThumbnail(String filePath, int width, int height)
    {
        return native_getThumbnail(filePath, width, height, Bitmap.Config.RGB_565);
    }

    public static  int getThumbnail(String inFilePath, String outFilePath, int width, int height)
    {
        return native_getThumbnail2(inFilePath, outFilePath, width, height);
    }
    public static long getVideoFileTotalTime(String filePath){
        return native_getVideoFileTotalTime(filePath);
    }

    public static native  Bitmap native_getThumbnail(String filePath, int width, int height, Bitmap.Config config);
    public static native  int native_getThumbnail2(String inFilePath, String outFilePath, int width, int height);
    public static native long native_getVideoFileTotalTime(String filePath);
}
