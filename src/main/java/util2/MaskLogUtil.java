/*
 * Masks strings for logs by replacing every second letter, digit or CJK character with '*'; other
 * characters stay as they are. It also wraps Log.e and Log.i calls that skip empty input.
 * logErrorPair logs a name joined to its masked value. logError and logInfo pass false to maskIf,
 * so their values are logged unmasked.
 */
package util2;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

public class MaskLogUtil {
    // 匹配数字、字母或汉字
    public static final Pattern WORD_PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");


    /**
     * 分隔字符串的各种字符(英文单词，数字，中文，特殊符号)，对字母、数字、汉字隔一个替换为*号
     */


    public static String mask(String dpValue) {
        if (TextUtils.isEmpty(dpValue)) {
            return dpValue;
        }

        int length = dpValue.length();
        if (1 == length) {
            // A lone character is masked entirely, since the alternating count would leave it
            // visible.
            return String.valueOf('*');
        }

        StringBuilder stringBuilder = new StringBuilder(length);

        // num counts matching characters from 1, and even counts are masked. Example: "ab-12"
        // gives a kept, b masked, '-' skipped, 1 kept, 2 masked, so "a*-1*".
        int num = 1;
        for (int i = 0; i < length; i++) {
            char c = dpValue.charAt(i);
            if (WORD_PATTERN.matcher(String.valueOf(c)).matches()) {
                if (num % 2 == 0) {
                    c = '*';
                }
                num++;
            }
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }

    public static String concatMasked(@Nullable String dpName, @Nullable String dpValue) {
        // A null or empty part is left out, so two empty parts yield "".
        StringBuilder stringBuilder = new StringBuilder(512);

        if (!TextUtils.isEmpty(dpName)) {
            stringBuilder.append(dpName);
        }

        if (!TextUtils.isEmpty(dpValue)) {
            stringBuilder.append(mask(dpValue));
        }

        return stringBuilder.toString();
    }

    public static String maskIf(@Nullable String value, boolean isMask) {
        StringBuilder stringBuilder = new StringBuilder(512);

        if (!TextUtils.isEmpty(value)) {
            if (isMask) {
                stringBuilder.append(mask(value));
            } else {
                stringBuilder.append(value);
            }
        }

        return stringBuilder.toString();
    }

    public static void logError( String tag, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        Log.e(tag, maskIf(value, false));
    }

    public static void logErrorPair( String tag, @Nullable String dpName, @Nullable String dpValue) {
        // Skips logging only when both parts are empty.
        if (TextUtils.isEmpty(dpName) && TextUtils.isEmpty(dpValue)) {
            return;
        }
        Log.e(tag, concatMasked(dpName, dpValue));
    }

    public static void logInfo( String tag, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        Log.i(tag, maskIf(value, false));
    }
}
