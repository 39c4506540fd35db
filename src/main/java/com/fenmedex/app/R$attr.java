/*
 * Holds integer IDs of custom XML attributes; the same numbers make up the arrays in R$styleable,
 * which SlipButton uses to read its layout attributes.
 */
package com.fenmedex.app;

public final class R$attr {
    public static int drawable_checked = 2130969043;
    public static int drawable_thumb = 2130969044;
    public static int drawable_unchecked = 2130969045;
    public static int item_width = 2130969279;
    public static int side_items = 2130969962;
    public static int slider = 2130969973;
    public static int text_checked = 2130970217;
    public static int text_unchecked = 2130970218;

    private R$attr() {
    }
}
