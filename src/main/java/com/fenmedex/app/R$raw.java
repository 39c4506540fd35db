/*
 * Holds integer IDs of raw resources; Resources.openRawResource returns an InputStream over each
 * file's bytes unchanged.
 */
package com.fenmedex.app;

public final class R$raw {
    public static int agconnect_services = 2131951616;
    public static int area = 2131951617;
    public static int capture_screen_sound = 2131951618;
    public static int click = 2131951619;
    public static int keep = 2131951620;
    public static int server = 2131951621;
    public static int socket_power_click = 2131951622;

    private R$raw() {
    }
}
