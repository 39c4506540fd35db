/*
 * Converts between byte arrays and hex strings. toHex writes two lowercase digits per byte.
 * fromHex reads pairs of characters, and on a bad digit it logs and returns an empty array instead
 * of throwing.
 */
package util2;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * 16进制字符串与字节数组的双向转换
 */
public abstract  class HexUtil {

    /**
     * 字节数组转16进制字符串
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps negative bytes to 0–255, so -1 gives ff, not ffffffff. A
            // single digit gets a leading 0, so 10 becomes 0a.
            String itemStrHex = Integer.toHexString(bytes[i] & 0xFF);
            if (itemStrHex.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(itemStrHex);
        }
        return stringBuilder.toString();
    }

    /**
     * 16进制表示的字符串转换为字节数组
     *
     */
    public static byte[] fromHex(String hexString) {
        if (TextUtils.isEmpty(hexString)) {
            return new byte[0];
        }
        String tempStr = hexString.toUpperCase(Locale.ENGLISH);
        // An odd length drops the last character: "abc" yields one byte.
        byte[] byteArray = new byte[tempStr.length() / 2];
        try {
            byte[] tempByte = tempStr.getBytes("UTF-8");
            for (int i = 0; i < byteArray.length; i++) {
                byte[] high = {tempByte[i * 2]};
                // Each character is decoded as one hex digit. The high digit is shifted left 4 and
                // XORed with the low digit: "FF" gives (byte)0xF0 ^ 0x0F = -1. A non-hex character
                // such as "G" throws NumberFormatException, which is caught below.
                byte highBits = (byte) (Byte.decode("0x" + new String(high, "UTF-8")) << 4);
                byte[] low = {tempByte[i * 2 + 1]};
                byteArray[i] = (byte) (highBits ^ Byte.decode("0x" + new String(low, "UTF-8")));
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            Log.e(
                    "HexUtil",
                    "hex string 2 byte UnsupportedEncodingException or NumberFormatException : "
                            + e.getMessage());
            return new byte[0];
        } catch (Exception e) {
            Log.e("HexUtil", "byte array 2 hex string exception : " + e.getMessage());
            return new byte[0];
        }
        return byteArray;
    }
}
