/*
 * Wraps android.util.Base64 so that any failure is logged under the SafeBase64 tag. The caller
 * then gets an empty array or an empty string instead of an exception.
 */
package util2;

import android.util.Base64;
import android.util.Log;

public abstract class SafeBase64Util {
    public static final String TAG = "SafeBase64";
    /**
     * 对Base64.decode方法的调用做安全处理
     *
     * @param str 需要decode的字符(null 无效)
     * @param flags 选项标志，可选值为Base64.URL_SAFE,Base64.NO_WRAP,Base64.DEFAULT
     * @return 解析后的字节数组，解析异常时返回空数组
     */
    public static byte[] decodeBase64(String str, int flags) {
        try {
            // Any exception from decoding, such as malformed input, falls through to the empty
            // array.
            return Base64.decode(str, flags);
        } catch (Exception e) {
            Log.e(TAG,e.getClass().getSimpleName() + " , message2 : " + e.getMessage());
        }
        return new byte[0];
    }

    /**
     * 对Base64.encodeToString方法的调用做安全处理
     *
     * @param bytes 需要encode的字节数组(null 无效)
     * @param flags 选项标志，可选值为Base64.URL_SAFE,Base64.NO_WRAP,Base64.DEFAULT
     * @return 编码后的字符串，编码异常时返回空字符串
     */
    public static String encodeBase64(byte[] bytes,int flags){
        try {
            // Any exception from encoding is logged, and "" is returned.
            return Base64.encodeToString(bytes,flags);
        }catch (Exception e){
            Log.e(TAG,e.getClass().getSimpleName() + " , message5 : " + e.getMessage());
        }
        return "";
    }
}
