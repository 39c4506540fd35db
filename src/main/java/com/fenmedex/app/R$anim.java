/*
 * Holds the integer IDs of the app's animation resources; code passes one of these IDs to an
 * animation or resource API to load that animation.
 */
package com.fenmedex.app;

public final class R$anim {
    public static int action_bottom_sheet_slide_in = 2130771980;
    public static int action_sheet_dialog_in = 2130771981;
    public static int action_sheet_dialog_out = 2130771982;
    public static int air_cleaner_k9c3_image_ring_anim = 2130771983;
    public static int device_center_dialog_in = 2130772015;
    public static int device_center_dialog_out = 2130772016;
    public static int scan_image = 2130772056;

    private R$anim() {
    }
}
