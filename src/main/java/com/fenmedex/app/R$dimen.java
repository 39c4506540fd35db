/*
 * Holds integer IDs of dimension resources such as margins, paddings, text sizes and corner radii;
 * a Resources dimension lookup converts each to pixels for the current screen density.
 */
package com.fenmedex.app;

public final class R$dimen {
    public static int activity_horizontal_margin = 2131165265;
    public static int activity_horizontal_margin_big = 2131165266;
    public static int activity_vertical_margin = 2131165267;
    public static int activity_vertical_margin_big = 2131165268;
    public static int button_padding_horizontal = 2131165290;
    public static int button_padding_vertical = 2131165291;
    /**
     * getDimension returns float pixels, getDimensionPixelSize rounds to an int of at least one
     * pixel for a non-zero size, and getDimensionPixelOffset truncates; choose by how the value is
     * used.
     */
    public static int button_text_size = 2131165292;
    public static int content_padding_horizontal = 2131165304;
    public static int custom_title_text_size = 2131165305;
    public static int custom_title_vertical_margin = 2131165306;
    public static int dialog_title_vertical_margin = 2131165358;
    public static int group_byo_12_vertical_margin_big = 2131165368;
    public static int group_vertical_margin_big = 2131165369;
    public static int icon_margin_8dp = 2131165377;
    public static int item_height = 2131165378;
    public static int item_height2 = 2131165379;
    public static int item_height_big = 2131165380;
    public static int text_number_size_big = 2131166274;
    /**
     * A text size read as pixels goes to TextView.setTextSize with the pixel unit, since the
     * one-argument form treats the number as sp.
     */
    public static int text_size_normal = 2131166275;
    public static int text_size_small = 2131166276;
    public static int title_size_normal = 2131166277;
    public static int view_byo_12_vertical_margin = 2131166312;
    public static int view_corner_radius_big = 2131166313;
    public static int view_corner_radius_small = 2131166314;
    public static int view_vertical_margin = 2131166315;
    public static int view_vertical_margin_small = 2131166316;

    private R$dimen() {
    }
}
