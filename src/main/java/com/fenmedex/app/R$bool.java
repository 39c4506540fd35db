/*
 * Holds integer IDs of boolean resources; passing one to a Resources boolean lookup returns the
 * value defined for the current device configuration, so the same ID can give different answers
 * under different resource qualifiers.
 */
package com.fenmedex.app;

public final class R$bool {
    /**
     * The field holds only the lookup key; the true or false value lives in the resource table and
     * is read at run time.
     */
    public static int device_center_banner_data_show_and_set_enabled = 2131034115;
    public static int device_center_menu_nearly_device_enabled = 2131034116;
    public static int device_center_menu_scan_enabled = 2131034117;
    public static int is_about_app_enabled = 2131034118;
    public static int is_banner_enabled = 2131034119;
    public static int is_change_area_enabled = 2131034120;
    public static int is_config_guide_enabled = 2131034121;
    public static int is_device_share_enabled = 2131034122;
    public static int is_fast_login_enabled = 2131034123;
    public static int is_feedback_enabled = 2131034124;
    public static int is_force_bind_phone_enabled = 2131034125;
    public static int is_guest_login_enabled = 2131034126;
    public static int is_important_update = 2131034127;
    public static int is_jpush_enabled = 2131034128;
    public static int is_login_animation_enabled = 2131034129;
    public static int is_login_enabled = 2131034130;
    public static int is_mall_enabled = 2131034131;
    public static int is_my_message_enabled = 2131034132;
    public static int is_qq_login_enabled = 2131034133;
    public static int is_qr_code_enable = 2131034134;
    public static int is_third_party_services_enabled = 2131034135;
    public static int is_wechat_login_enabled = 2131034136;
    public static int is_welcome_enabled = 2131034137;
    public static int login_disclaimer_enabled = 2131034138;
    public static int phone_login_hide_register = 2131034140;
    public static int special_device_config_filter_sn = 2131034141;

    /**
     * Private constructor keeps the class a holder of static IDs with no instances.
     */
    private R$bool() {
    }
}
