/*
 * Holds a fixed table of twelve colors and maps any non-negative index onto it by wrapping, so
 * index 12 returns the first color again.
 */
package app.util;

import android.graphics.Color;

public class ColorPalette {

    public static final int[] palette;

    static {
        String str = "#FE339999";
        palette = new int[]{
                Color.parseColor(str), Color.BLACK,
                Color.MAGENTA, Color.GRAY,
                Color.RED, Color.GREEN,
                Color.YELLOW, Color.LTGRAY,
                Color.CYAN, Color.DKGRAY,
                Color.WHITE, Color.argb(0x99, 0xFF, 0xFF, 0xFF)
        };
    }

    public static int getColor(int index) {
        return palette[index % palette.length];
    }
}
