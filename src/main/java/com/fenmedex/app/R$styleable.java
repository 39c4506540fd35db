/*
 * Describes the attribute sets that custom views read with obtainStyledAttributes: each int array
 * lists attribute IDs from R$attr, and each index field gives a position in its array.
 */
package com.fenmedex.app;

public final class R$styleable {
    public static int customHorizontalPicker_item_width;
    public static int customHorizontalPicker_side_items = 1;
    public static int my_color_seek_bar_slider;
    public static int slip_button_drawable_checked;
    public static int slip_button_drawable_thumb = 1;
    public static int slip_button_drawable_unchecked = 2;
    public static int slip_button_text_checked = 3;
    public static int slip_button_text_unchecked = 4;
    public static int[] customHorizontalPicker = {2130969279, 2130969962};
    public static int[] my_color_seek_bar = {2130969973};
    /**
     * Order matches the five slip_button index fields above, e.g. slip_button_drawable_checked is
     * 0 by default and drawable_checked's ID sits first; SlipButton reads the TypedArray by these
     * indexes.
     */
    public static int[] slip_button = {2130969043, 2130969044, 2130969045, 2130970217, 2130970218};

    private R$styleable() {
    }
}
