/*
 * Provides null-tolerant string helpers for a substring test and number parsing that return false,
 * null or 0 instead of throwing.
 */
package com.sy.adsdk.core;

import android.text.TextUtils;

public class StringUtils {
    //字符串包含安全处理
    public static boolean containsText(String a, String b) {
        try{
            // Null or empty on either side gives false, so containsText("abc", "") is false even
            // though String.contains would return true.
            if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) return false;
            return a.contains(b);
        }catch (Throwable t){
            return false;
        }
    }

    /**
     * 尺寸转化  string -> float[]
     *  如 100_200 转化成 float[100, 200]
     */
    public static float[] parseFloatArray(String sizeStr) {
        try{
            if ( TextUtils.isEmpty(sizeStr) || TextUtils.isEmpty("_") ) return null;
            // Text without an underscore yields a one-element array; for example, "1.5" gives
            // [1.5], and "abc" gives [0].
            if( !sizeStr.contains("_") ) {
                float[] single = new float[1];
                try {
                    single[0] = Float.parseFloat(sizeStr);
                } catch (Throwable t) {
                    single[0] = 0f;
                }
                return single;
            }

            String[] parts = sizeStr.split("_");
            float[] floats = new float[parts.length];
            for (int j = 0; j < parts.length; j++) {
                try {
                    // Each unparsable part becomes 0, so "100_x" gives [100, 0]. "100__200" gives
                    // [100, 0, 200] because split keeps inner empty parts.
                    floats[j] = Float.parseFloat(parts[j]);
                } catch (Throwable t) {
                    floats[j] = 0f;
                }
            }
            return floats;
        }catch (Throwable e){
            Logger2.instance.logThrowable(e);
            return null;
        }

    }

    /**
     * Null or non-numeric input returns 0, so a real 0 cannot be told apart from a failed parse.
     */
    public static int parseIntSafe(String expire) {
        try{
            return Integer.valueOf(expire);
        } catch (Throwable e) {
            return 0;
        }
    }

}
