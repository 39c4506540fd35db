/*
 * Holds integer IDs of menu resources; a MenuInflater reads the menu XML behind an ID and adds its
 * items to a Menu, such as an options or navigation menu.
 */
package com.fenmedex.app;

public final class R$menu {
    public static int home_navigation = 2131689472;
    public static int kp5c3_host_navigation = 2131689473;
    public static int menu_air_conditioner_socket_stb_cannel = 2131689474;
    public static int menu_app_device_center = 2131689475;
    public static int menu_app_house_keeping = 2131689476;
    public static int menu_app_scene_center = 2131689477;
    public static int menu_app_settings_guide = 2131689478;
    public static int menu_config = 2131689479;
    public static int menu_device_led_k12c1 = 2131689480;
    public static int menu_device_thermostat_kp11c4 = 2131689481;
    public static int menu_edit = 2131689482;
    public static int menu_empty_menu = 2131689483;
    public static int menu_help = 2131689484;
    public static int menu_thermostat_fan_constant = 2131689485;
    public static int navigation = 2131689486;

    /**
     * No instances: the constructor is private and every member is static.
     */
    private R$menu() {
    }
}
