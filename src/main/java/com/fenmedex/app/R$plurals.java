/*
 * Holds integer IDs of plurals resources; Resources.getQuantityString picks the string form
 * matching a count, such as one versus other.
 */
package com.fenmedex.app;

public final class R$plurals {
    public static int delay_minute = 2131886080;
    public static int text2 = 2131886082;
    public static int text_day = 2131886083;
    public static int text_dehum_count_down_1 = 2131886084;
    public static int text_delay_power_off = 2131886085;
    public static int text_hour = 2131886086;
    public static int text_min_execution_time = 2131886087;
    /**
     * getQuantityString(id, count) only chooses the form; pass the count again as a format
     * argument when the text shows it, as in getQuantityString(id, 5, 5).
     */
    public static int text_minute = 2131886088;
    public static int text_minute2 = 2131886089;
    public static int text_minute_interval = 2131886090;
    public static int text_second = 2131886091;
    public static int text_share_device_popupwindow_title = 2131886092;
    public static int text_timer_data_close_count = 2131886093;
    public static int text_timer_data_open_count = 2131886094;
    public static int text_timer_data_total = 2131886095;
    public static int text_total_and_online_device = 2131886096;

    private R$plurals() {
    }
}
