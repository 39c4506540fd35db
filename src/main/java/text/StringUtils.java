package text;

import java.nio.charset.StandardCharsets;

/**
 * Text helpers for names the devices store in a fixed number of bytes.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The longest prefix whose UTF-8 form fits in maxBytes; a character is never cut in half.
     */
    public static String truncateBytes(String text, int maxBytes) {
        if (text == null) {
            return null;
        }
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int codePoint = text.codePointAt(end);
            int size = new String(Character.toChars(codePoint)).getBytes(StandardCharsets.UTF_8).length;
            if (bytes + size > maxBytes) {
                break;
            }
            bytes += size;
            end += Character.charCount(codePoint);
        }
        return text.substring(0, end);
    }

    public static String truncateByBytes(String text, int maxBytes) {
        return truncateBytes(text, maxBytes);
    }
}
