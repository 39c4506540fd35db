/*
 * Static helpers with no shared state. Each method works on its own argument: it throws on null,
 * substitutes a placeholder for an empty message, delegates stack traces to android.util.Log, or
 * prints arrays element by element instead of by identity.
 */
package app.log;

import android.util.Log;

import java.util.Arrays;

/**
 * Helpers for DefaultLogTree: argument checks, stack traces and a readable form of any object,
 * arrays included.
 */
public final class LogUtil2 {

    private LogUtil2() {
    }

    /**
     * Returns its argument unchanged so the check can be used inline; a null throws a
     * NullPointerException with no message.
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * An empty or null message is replaced by a placeholder text.
     */
    public static String checkMessage(String message) {
        return message == null || message.length() == 0 ? "Empty/NULL log message" : message;
    }

    /**
     * Uses Log.getStackTraceString, which gives an empty string for a null throwable.
     */
    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static String toString(Object object) {
        if (object == null) {
            return "null";
        }
        if (!object.getClass().isArray()) {
            return object.toString();
        }
        // Object[] is tested first so nested arrays are printed with deepToString; for example,
        // new int[][]{{1, 2}} becomes "[[1, 2]]".
        if (object instanceof Object[]) {
            return Arrays.deepToString((Object[]) object);
        }
        if (object instanceof int[]) {
            return Arrays.toString((int[]) object);
        }
        if (object instanceof long[]) {
            return Arrays.toString((long[]) object);
        }
        if (object instanceof byte[]) {
            return Arrays.toString((byte[]) object);
        }
        if (object instanceof short[]) {
            return Arrays.toString((short[]) object);
        }
        if (object instanceof char[]) {
            return Arrays.toString((char[]) object);
        }
        if (object instanceof boolean[]) {
            return Arrays.toString((boolean[]) object);
        }
        if (object instanceof float[]) {
            return Arrays.toString((float[]) object);
        }
        // Only double[] is left at this point: the other seven primitive array types and Object[]
        // were handled above.
        return Arrays.toString((double[]) object);
    }
}
