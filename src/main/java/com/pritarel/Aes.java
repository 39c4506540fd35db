/*
 * Loads the native library "aes" on first use of the class and exposes static native methods that
 * each take one or two strings and return a string, plus signature, which passes an Android
 * Context straight to native_signature. No state is kept on the Java side.
 */
package com.pritarel;

import android.content.Context;

public class Aes {

    static {
        // A failed load is only printed, not rethrown, so the class still initializes and each
        // native method then throws UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("aes");
        } catch (UnsatisfiedLinkError e) {
            System.out.println("loadLibrary ses: " + e.getMessage());
        }
    }

    public static void signature(Context context){
         Aes.native_signature(context);
    }

    public static native void native_signature(Context context);

    public static native String aesDecrypt(String jstr);
    public static native String aesDecryptKey(String jstr, String aesKey);
    public static native String aesEncrypt(String jstr);
    public static native String aesEncryptKey(String jstr, String aesKey);

    public static native String aesDecrypt1(String jstr);

    public static native String aesEncrypt2(String value);

	public static native String aesDecrypt3(String value);
}
