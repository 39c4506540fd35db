/*
 * Maps each color resource name to an integer ID; code must resolve the ID through the platform's
 * color lookup before drawing, because the ID itself is not an ARGB value.
 */
package com.fenmedex.app;

/**
 * Members are static ints read by name, so code refers to a color by its symbol rather than by the
 * number.
 */
public final class R$color {
    /**
     * An ID can name either a single color or a color state list; getColorStateList resolves both,
     * while getColor on a state list yields only its default color.
     */
    public static int air_cleaner_k1c3_radio_text_color = 2131099679;
    public static int air_conditioner_smart_config_radio_button_text_color = 2131099680;
    public static int app_button_borderless_text = 2131099683;
    public static int app_button_borderless_text2 = 2131099684;
    public static int app_button_text_color = 2131099685;
    public static int app_discovery_message_radio_button_text = 2131099686;
    public static int app_home_navigation_text_color = 2131099687;
    public static int app_text_select_status_color = 2131099688;
    public static int app_text_timer_week = 2131099689;
    public static int app_thermostat_target_temp_text = 2131099690;
    public static int aromatherapy_k1c4_text_color = 2131099693;
    public static int border_line_color = 2131099707;
    public static int button_attention_background_color = 2131099714;
    public static int button_background_tint = 2131099715;
    public static int check_box_button_tint = 2131099722;
    public static int color_translate_half = 2131099723;
    public static int common_color_window_background = 2131099724;
    public static int device_button_add_tint = 2131099763;
    /**
     * The disable, normal and selected entries here and the v4 entries below are separate IDs, so
     * changing the color for one state means editing the resource that ID names, not these
     * numbers.
     */
    public static int device_button_color_disable = 2131099764;
    public static int device_button_color_normal = 2131099765;
    public static int device_button_color_selected = 2131099766;
    public static int device_button_press_background = 2131099767;
    public static int device_button_press_background_weak = 2131099768;
    public static int device_button_text_color = 2131099769;
    public static int device_button_v4_color_disable = 2131099770;
    public static int device_button_v4_color_normal = 2131099771;
    public static int device_button_v4_color_selected = 2131099772;
    public static int device_off_background_color = 2131099773;
    public static int divider_color = 2131099778;
    public static int electricity_price_set_edit_text_color = 2131099780;
    public static int electricity_price_set_text_color = 2131099781;
    public static int infrared_ac_learn_button_background_tint = 2131099788;
    public static int infrared_custom_button_tint_color = 2131099789;
    public static int infrared_gateway_button_background_tint = 2131099790;
    public static int infrared_tv_button_background_tint_color = 2131099791;
    public static int infrared_tv_button_icon_tint_color = 2131099792;
    public static int infrared_tv_power_icon_tint_color = 2131099793;
    public static int kd05p0631_button_power_icon_tint = 2131099794;
    public static int kd06p0100_line_text_color = 2131099795;
    public static int kp04c0400_button_tint = 2131099796;
    public static int kp5c3_host_navigation_text_color = 2131099797;
    public static int led_k12c1_select_color_text = 2131099839;
    public static int list_item_press_background_color = 2131099840;
    public static int list_item_ripple_color = 2131099841;
    public static int price_set_radio_button_text_color = 2131100470;
    public static int radio_group_text_color = 2131100482;
    public static int search_subdev_theme_color = 2131100485;
    public static int single_plants_k10c1_radio_button_text = 2131100490;
    public static int single_plants_k10c1_timer_text = 2131100491;
    public static int smart_switch_kp04c0400_button_text_color = 2131100492;
    /**
     * Colors are resolved against the current theme and configuration, so the same ID can give
     * different colors, for example in night mode, when alternate resources exist.
     */
    public static int text_color_dark = 2131100515;
    public static int text_color_light = 2131100516;
    public static int text_color_normal = 2131100517;
    public static int theme_background = 2131100518;
    public static int theme_button_dialog_menu_background_tint = 2131100519;
    public static int theme_button_outline_stroke_tint = 2131100520;
    public static int theme_button_outline_text_color = 2131100521;
    public static int theme_button_text_text_color = 2131100522;
    public static int theme_color_accent = 2131100523;
    public static int theme_color_border_color = 2131100524;
    public static int theme_color_button_disable = 2131100525;
    public static int theme_color_button_light = 2131100526;
    public static int theme_color_button_normal = 2131100527;
    public static int theme_color_control_activated = 2131100528;
    public static int theme_color_control_highlight = 2131100529;
    public static int theme_color_grey_dark = 2131100530;
    public static int theme_color_grey_disabled = 2131100531;
    public static int theme_color_grey_light = 2131100532;
    public static int theme_color_grey_normal = 2131100533;
    public static int theme_color_grey_transparent = 2131100534;
    public static int theme_color_primary = 2131100535;
    public static int theme_color_primary_dark = 2131100536;
    public static int theme_color_primary_light = 2131100537;
    public static int theme_color_primary_transparent = 2131100538;
    /**
     * Resolution happens at call time, so a cached int color will not follow a later configuration
     * change; look the ID up again after one.
     */
    public static int theme_color_white = 2131100539;
    public static int theme_color_white_half = 2131100540;
    public static int theme_color_window_background = 2131100541;
    public static int theme_window_background = 2131100542;
    public static int thermostat_kp1c6_text_enable = 2131100543;
    public static int thermostat_kp1c8_button_auto_color = 2131100544;
    public static int thermostat_kp1c8_button_text_color = 2131100545;
    public static int toggle_button_background_tint = 2131100546;
    public static int toggle_button_text_color = 2131100547;
    public static int window_and_curtain_k11c1_popupwindow_text_color = 2131100552;
    /**
     * Passing one of these IDs straight to Paint.setColor or View.setBackgroundColor would paint
     * with the ID's bits as a color, so resolve it first.
     */
    public static int window_background = 2131100553;

    /**
     * Private constructor; the class exposes only static IDs.
     */
    private R$color() {
    }
}
