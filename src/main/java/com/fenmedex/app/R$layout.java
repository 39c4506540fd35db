/*
 * Holds a fixed table of 630 named int values as public static fields, one per line, with no
 * methods or logic between them. A reader gets a value by naming the field through the class,
 * because the class can't be instantiated. There is no lookup method, so turning a value back into
 * a name needs reflection over these fields. Values rise strictly from each line to the next and
 * no two fields share one. The table is therefore a one-to-one map between names and values, but
 * the values are not contiguous: several runs are separated by gaps.
 */
package com.fenmedex.app;

/**
 * The class is final and has only a private constructor, so it can't be subclassed or instantiated
 * from outside; it serves only as a namespace for the static fields. Because the fields are
 * static, one copy of each exists per loaded class, shared by every reader. They are not final
 * either, so the language treats them as ordinary variables rather than constant expressions. Each
 * use reads the field when it runs, an assignment from any class changes what later readers see,
 * and none of them can be a switch case label or an annotation element value.
 */
public final class R$layout
{
	/**
	 * Being private, this constructor can only be called from inside R$layout, and nothing in the
	 * class calls it, so ordinary code never creates an R$layout object. Declaring it also keeps
	 * the language from supplying a public no-argument constructor.
	 */
	private R$layout()
	{
		// No object
	}

	/**
	 * Lowest value in the table, 2131558428. The 630 field initializers run together when the
	 * class is first initialized, which happens on the first read of any field. From then on each
	 * field holds its listed value unless something assigns it. Through
	 * activity_app_share_device_info the values climb by exactly one per line, reaching
	 * 2131558463: 36 lines, 36 consecutive values.
	 */
	public static int activity_about_app = 2131558428;
	public static int activity_ad = 2131558429;
	public static int activity_add_house = 2131558430;
	public static int activity_add_room = 2131558431;
	public static int activity_add_room_details = 2131558432;
	public static int activity_add_room_listview_item = 2131558433;
	public static int activity_add_share_device_qrcode = 2131558434;
	public static int activity_add_shared_device = 2131558435;
	/**
	 * This field and the next have distinct names as well as distinct values (2131558436 and
	 * 2131558437). The next one is spelled activity_air_contioner_socket_custom_popwindows. A
	 * lookup by name string, such as reflection through Class.getField, must match each declared
	 * name character for character, or it throws NoSuchFieldException.
	 */
	public static int activity_air_conditioner_custom_dialog_view_remote_learning = 2131558436;
	public static int activity_air_contioner_socket_custom_popwindows = 2131558437;
	public static int activity_ap_config_auto_connect = 2131558438;
	public static int activity_ap_config_device = 2131558439;
	public static int activity_ap_config_search_wifi = 2131558440;
	public static int activity_ap_connect_hotspot = 2131558441;
	public static int activity_app_account_center = 2131558442;
	public static int activity_app_config_new_device_v2 = 2131558443;
	public static int activity_app_device_add = 2131558444;
	public static int activity_app_device_add_camera = 2131558445;
	public static int activity_app_device_center = 2131558446;
	public static int activity_app_device_center_empty = 2131558447;
	public static int activity_app_device_config_warning = 2131558448;
	public static int activity_app_device_modify = 2131558449;
	public static int activity_app_device_name_modify = 2131558450;
	public static int activity_app_device_password_modify = 2131558451;
	public static int activity_app_device_popupwindow = 2131558452;
	public static int activity_app_home = 2131558453;
	public static int activity_app_login = 2131558454;
	public static int activity_app_login_phone = 2131558455;
	public static int activity_app_pet_c1_camera_live_view = 2131558456;
	public static int activity_app_pet_c1_camera_live_view_land_scape = 2131558457;
	public static int activity_app_pet_camera_gallery = 2131558458;
	public static int activity_app_searching_device = 2131558459;
	public static int activity_app_settings = 2131558460;
	public static int activity_app_settings_guide = 2131558461;
	public static int activity_app_share_device = 2131558462;
	public static int activity_app_share_device_info = 2131558463;
	/**
	 * The value jumps from 2131558463 on the line above to 2131558466 here, so no field of this
	 * class holds 2131558464 or 2131558465. Code that steps from one field's value to a
	 * neighbour's by adding or subtracting one would land on a value no field holds. Each value
	 * has to be read from its own field.
	 */
	public static int activity_bluetooth_config = 2131558466;
	public static int activity_bluetooth_scan_filter = 2131558467;
	public static int activity_camera_c1_settings = 2131558468;
	public static int activity_config_device_guide = 2131558469;
	public static int activity_config_device_select_config_method = 2131558470;
	public static int activity_config_device_select_device_type = 2131558471;
	public static int activity_demo_deeplink = 2131558472;
	public static int activity_deployment_detail = 2131558473;
	public static int activity_device_air_cleaner_k1c3 = 2131558474;
	public static int activity_device_air_cleaner_k1c3_bottom_dialog = 2131558475;
	public static int activity_device_air_conditioner_socket_channel_list_recycler_item = 2131558476;
	public static int activity_device_air_conditioner_socket_channel_list_view_popupwindow = 2131558477;
	public static int activity_device_air_conditioner_socket_popupwindow_view_delay_shutdown_set = 2131558478;
	public static int activity_device_air_conditioner_socket_tv_station_list_item = 2131558479;
	public static int activity_device_alarm_msg = 2131558480;
	public static int activity_device_alarm_setting = 2131558481;
	public static int activity_device_aromatherapy_k1c4 = 2131558482;
	public static int activity_device_aromatherapy_k1c4_set_timer = 2131558483;
	public static int activity_device_boiler_companion_kp1c14_param_set = 2131558484;
	/**
	 * These three entries show how names sort: by character code, with a name that is a prefix of
	 * another coming first, and digits coming before the underscore. So ..._kp1c17 takes
	 * 2131558485, and ..._kp1c1720 takes 2131558486 because '2' precedes '_'. ..._kp1c17_advance
	 * follows with 2131558487. To keep the whole table in this order when a field is added, place
	 * it by the same rule, not by reading the name as words.
	 */
	public static int activity_device_boiler_companion_kp1c17 = 2131558485;
	public static int activity_device_boiler_companion_kp1c1720 = 2131558486;
	public static int activity_device_boiler_companion_kp1c17_advance = 2131558487;
	public static int activity_device_boiler_companion_kp1c17_energy_data_statistics = 2131558488;
	public static int activity_device_boiler_companion_kp1c17_linkage_set = 2131558489;
	public static int activity_device_boiler_kp1c14_companion = 2131558490;
	public static int activity_device_change_ssid = 2131558491;
	public static int activity_device_config_help = 2131558492;
	public static int activity_device_door_and_window_screen_k11c2 = 2131558493;
	public static int activity_device_electricity_price_config = 2131558494;
	public static int activity_device_electricity_price_config_single_set = 2131558495;
	public static int activity_device_electricity_price_set = 2131558496;
	public static int activity_device_energy_data_statistics = 2131558497;
	public static int activity_device_environmental_data_statistics = 2131558498;
	public static int activity_device_fresh_air_system_k01c0500 = 2131558499;
	public static int activity_device_fresh_air_system_k01c0500_param_set = 2131558500;
	public static int activity_device_fresh_air_system_k01c0500_sensor = 2131558501;
	public static int activity_device_fresh_air_system_k9c2 = 2131558502;
	public static int activity_device_fresh_air_system_k9c3 = 2131558503;
	public static int activity_device_fresh_air_system_k9c3_remote_learning = 2131558504;
	public static int activity_device_fresh_air_system_k9c3_show_data = 2131558505;
	public static int activity_device_fresh_air_system_k9c4 = 2131558506;
	public static int activity_device_fresh_air_system_k9c5 = 2131558507;
	public static int activity_device_fresh_air_system_k9c5_param_set = 2131558508;
	public static int activity_device_fresh_air_system_k9c5_sensor = 2131558509;
	public static int activity_device_fresh_air_system_k9c5_timer = 2131558510;
	public static int activity_device_fresh_air_system_k9c5_timer_dialog = 2131558511;
	public static int activity_device_fresh_air_system_kp01c1530_mode_config = 2131558512;
	public static int activity_device_fresh_air_system_kp01c1530_param_set = 2131558513;
	public static int activity_device_fresh_air_system_set_fan = 2131558514;
	public static int activity_device_fresh_air_system_strainer = 2131558515;
	public static int activity_device_fresh_air_system_system_kp01c1530 = 2131558516;
	public static int activity_device_high_order_mode_set_action = 2131558517;
	public static int activity_device_high_order_mode_set_condition = 2131558518;
	public static int activity_device_infrared_ac_k5c12 = 2131558519;
	public static int activity_device_infrared_ac_kd7p2 = 2131558520;
	public static int activity_device_infrared_ac_kd7p2_control_type = 2131558521;
	public static int activity_device_infrared_ac_kp5c1 = 2131558522;
	public static int activity_device_infrared_ac_kp5c1_control_type = 2131558523;
	public static int activity_device_infrared_ac_kp5c9_control_type = 2131558524;
	public static int activity_device_infrared_ac_learn_dialog = 2131558525;
	public static int activity_device_infrared_ac_remote_learning = 2131558526;
	public static int activity_device_infrared_ac_smart_config = 2131558527;
	public static int activity_device_infrared_ac_timer = 2131558528;
	public static int activity_device_infrared_ac_timer_detail = 2131558529;
	public static int activity_device_infrared_add_control_type = 2131558530;
	public static int activity_device_infrared_advance_set = 2131558531;
	public static int activity_device_infrared_choose_brand = 2131558532;
	public static int activity_device_infrared_gateway_configure_boot = 2131558533;
	public static int activity_device_infrared_gateway_kp5c3 = 2131558534;
	public static int activity_device_infrared_gateway_kp5c3_search_device = 2131558535;
	public static int activity_device_infrared_gateway_kp5c3_sub_dev_door_message = 2131558536;
	public static int activity_device_infrared_gateway_kp5c3_sub_dev_door_set_param = 2131558537;
	public static int activity_device_infrared_gateway_param_set = 2131558538;
	public static int activity_device_infrared_gateway_perfect_subdev_info = 2131558539;
	public static int activity_device_infrared_gateway_select_type = 2131558540;
	public static int activity_device_infrared_gateway_sub_dev_door_set_timer = 2131558541;
	public static int activity_device_infrared_high_order_mode = 2131558542;
	public static int activity_device_infrared_high_order_mode_detail = 2131558543;
	public static int activity_device_infrared_high_order_mode_set_action = 2131558544;
	public static int activity_device_infrared_param_setting = 2131558545;
	public static int activity_device_infrared_ready_learn = 2131558546;
	public static int activity_device_infrared_stb = 2131558547;
	public static int activity_device_infrared_stb_chose_operator = 2131558548;
	public static int activity_device_infrared_tv = 2131558549;
	public static int activity_device_infrared_tv_and_stb_channel_list = 2131558550;
	public static int activity_device_infrared_tv_and_stb_config_channel = 2131558551;
	public static int activity_device_infrared_tv_and_stb_learn_match = 2131558552;
	public static int activity_device_infrared_tv_and_stb_my_code = 2131558553;
	public static int activity_device_infrared_tv_and_stb_remote_learning = 2131558554;
	public static int activity_device_infrared_tv_station_list = 2131558555;
	public static int activity_device_infrared_type = 2131558556;
	/**
	 * This name and the next begin activity_device_infrerad and activity_device_intrared, not
	 * activity_device_infrared. They therefore sort after activity_device_infrared_type
	 * (2131558556) and take 2131558557 and 2131558558. Code that selects fields by the prefix
	 * activity_device_infrared_ does not pick up these two.
	 */
	public static int activity_device_infrerad_tv_and_stb_custom_button = 2131558557;
	public static int activity_device_intrared_ac_learn_code = 2131558558;
	/**
	 * Digit runs inside names are compared one character at a time, not as numbers.
	 * activity_device_kp09c2010 (2131558559) comes before activity_device_kp1c1720_advance
	 * (2131558560) because the first differing characters are '0' and '1'. The length of the digit
	 * run plays no part.
	 */
	public static int activity_device_kp09c2010 = 2131558559;
	public static int activity_device_kp1c1720_advance = 2131558560;
	public static int activity_device_kp1c1720_energy_data_statistics = 2131558561;
	public static int activity_device_kp1c8810 = 2131558562;
	public static int activity_device_kp1c8810_ac_set = 2131558563;
	public static int activity_device_kp1c8810_air_fresh_set = 2131558564;
	public static int activity_device_kp1c8812 = 2131558565;
	public static int activity_device_led_k12c1 = 2131558566;
	public static int activity_device_led_k12c1_delay_set = 2131558567;
	public static int activity_device_led_k12c1_scene = 2131558568;
	public static int activity_device_led_k12c1_select_color = 2131558569;
	public static int activity_device_led_k12c1_set_timer = 2131558570;
	public static int activity_device_led_k12c1_set_timer_detail = 2131558571;
	public static int activity_device_loop_timer = 2131558572;
	public static int activity_device_loop_timer_detail = 2131558573;
	public static int activity_device_param_setting = 2131558574;
	public static int activity_device_peak_valley_switch = 2131558575;
	public static int activity_device_plants_argument = 2131558576;
	public static int activity_device_plants_set_timer = 2131558577;
	public static int activity_device_plants_set_timer_dialog = 2131558578;
	public static int activity_device_sensor_kp7c3 = 2131558579;
	public static int activity_device_smart_config_detail = 2131558580;
	/**
	 * activity_device_smart_config_detail (2131558580) comes before the two v2 entries because 'd'
	 * sorts before 'v'. Within the v2 pair, the shorter name is a prefix of the longer, so
	 * smart_config_v2 (2131558581) precedes smart_config_v2_detail (2131558582).
	 */
	public static int activity_device_smart_config_v2 = 2131558581;
	public static int activity_device_smart_config_v2_detail = 2131558582;
	/**
	 * The same character-by-character rule: kp09c0200_mode_config takes 2131558583 and the
	 * kp99c0200 entries follow from 2131558584. The comparison stops at '0' against '9' in the
	 * second character of each digit run.
	 */
	public static int activity_device_smart_motor_kp09c0200_mode_config = 2131558583;
	public static int activity_device_smart_motor_kp99c0200 = 2131558584;
	public static int activity_device_smart_motor_kp99c0200_param_set = 2131558585;
	public static int activity_device_smart_motor_kp99c0200_timer = 2131558586;
	public static int activity_device_smart_motor_kp99c0200_timer_detail = 2131558587;
	public static int activity_device_smart_sensor_kp6c2 = 2131558588;
	public static int activity_device_smart_switch_kp04c0400 = 2131558589;
	public static int activity_device_smart_switch_kp04c0400_name_set = 2131558590;
	public static int activity_device_smart_switch_kp04c0400_power_of_memory = 2131558591;
	public static int activity_device_smart_switch_kp04c0400_timer = 2131558592;
	public static int activity_device_smart_switch_kp04c0400_timer_detail = 2131558593;
	public static int activity_device_smart_switch_kp4c2 = 2131558594;
	public static int activity_device_socket = 2131558595;
	public static int activity_device_socket_kd7p1 = 2131558596;
	public static int activity_device_socket_kp03c0100 = 2131558597;
	public static int activity_device_socket_kp03c0100_energy_data_statistics = 2131558598;
	public static int activity_device_socket_kp03c0100_power_set = 2131558599;
	public static int activity_device_socket_kp03c0600 = 2131558600;
	public static int activity_device_socket_kp03c0600_safety_moniter = 2131558601;
	public static int activity_device_socket_kp8 = 2131558602;
	public static int activity_device_socket_timer_config = 2131558603;
	public static int activity_device_thermostat_energy_data_statistics = 2131558604;
	public static int activity_device_thermostat_high_order_mode = 2131558605;
	public static int activity_device_thermostat_high_order_mode_detail = 2131558606;
	public static int activity_device_thermostat_k5c1 = 2131558607;
	public static int activity_device_thermostat_k5c2 = 2131558608;
	public static int activity_device_thermostat_k5c6 = 2131558609;
	public static int activity_device_thermostat_k5c6_argment = 2131558610;
	public static int activity_device_thermostat_k5c6_view_popupwindow_set_mode = 2131558611;
	public static int activity_device_thermostat_k9c5_gridview_item = 2131558612;
	public static int activity_device_thermostat_kd05p0631_operation_record = 2131558613;
	public static int activity_device_thermostat_kd05p6036 = 2131558614;
	public static int activity_device_thermostat_kd05p6036_param = 2131558615;
	public static int activity_device_thermostat_kd5p601_argument = 2131558616;
	public static int activity_device_thermostat_kd5p601_simple = 2131558617;
	public static int activity_device_thermostat_kd5p601_time_config = 2131558618;
	public static int activity_device_thermostat_kd5p601_time_list = 2131558619;
	public static int activity_device_thermostat_kd5p7010 = 2131558620;
	public static int activity_device_thermostat_kd5p7010_param = 2131558621;
	public static int activity_device_thermostat_kp01c1510_fan_constant = 2131558622;
	public static int activity_device_thermostat_kp01c1630 = 2131558623;
	public static int activity_device_thermostat_kp01c1630_heat_timer_data = 2131558624;
	public static int activity_device_thermostat_kp01c5610 = 2131558625;
	public static int activity_device_thermostat_kp01c5610_param = 2131558626;
	public static int activity_device_thermostat_kp1c11 = 2131558627;
	public static int activity_device_thermostat_kp1c12 = 2131558628;
	public static int activity_device_thermostat_kp1c1900 = 2131558629;
	public static int activity_device_thermostat_kp1c3 = 2131558630;
	public static int activity_device_thermostat_kp1c4 = 2131558631;
	public static int activity_device_thermostat_kp1c5 = 2131558632;
	public static int activity_device_thermostat_kp1c6 = 2131558633;
	public static int activity_device_thermostat_kp1c6_argument = 2131558634;
	public static int activity_device_thermostat_kp1c6_holiday_config = 2131558635;
	public static int activity_device_thermostat_kp1c6_msg = 2131558636;
	public static int activity_device_thermostat_kp1c6_msg_detail = 2131558637;
	public static int activity_device_thermostat_kp1c7 = 2131558638;
	public static int activity_device_thermostat_kp1c7_argument = 2131558639;
	public static int activity_device_thermostat_kp1c8 = 2131558640;
	public static int activity_device_thermostat_smart_config = 2131558641;
	public static int activity_device_thermostat_socket_kp2c4 = 2131558642;
	public static int activity_device_thermostat_t4_smart_config = 2131558643;
	public static int activity_device_thermostat_t4_smart_config_set_timer = 2131558644;
	public static int activity_device_thermostat_t5_antifreeze_set = 2131558645;
	public static int activity_device_thermostat_t8_param_setting = 2131558646;
	public static int activity_device_thermostat_temp_data_statistics = 2131558647;
	/**
	 * The six timer entries from here hold 2131558648 through 2131558653 in the order timer,
	 * timer_detail, timer_v1, timer_v1_detail, timer_v2, timer_v2_detail. Each shorter name
	 * precedes the longer one it starts, so every plain form sits directly before its _detail
	 * form, and the pair without a version comes first.
	 */
	public static int activity_device_timer = 2131558648;
	public static int activity_device_timer_detail = 2131558649;
	public static int activity_device_timer_v1 = 2131558650;
	public static int activity_device_timer_v1_detail = 2131558651;
	public static int activity_device_timer_v2 = 2131558652;
	public static int activity_device_timer_v2_detail = 2131558653;
	public static int activity_device_water_heater_k4c1 = 2131558654;
	public static int activity_device_water_heater_k4c2 = 2131558655;
	public static int activity_device_water_heater_k4c2_set_timer = 2131558656;
	public static int activity_device_water_heater_timer_k4c1 = 2131558657;
	public static int activity_device_window_and_curtain_k11c1 = 2131558658;
	public static int activity_device_window_and_curtain_k11c1_set_timer = 2131558659;
	public static int activity_device_window_and_curtain_k11c1_set_timer_dialog = 2131558660;
	public static int activity_discover_share_device = 2131558661;
	public static int activity_environmental_config = 2131558662;
	public static int activity_environmental_config_device = 2131558663;
	public static int activity_feedback_web = 2131558664;
	public static int activity_house_keeping = 2131558665;
	/**
	 * Only 2131558666 is skipped, between activity_house_keeping (2131558665) and this field
	 * (2131558667). The run that starts here continues one per line up to 2131558733 at
	 * activity_wifi_bluetooth_config: 67 lines, 67 values.
	 */
	public static int activity_instruction = 2131558667;
	public static int activity_intel_auto_config_time_and_week = 2131558668;
	public static int activity_intel_auto_detail = 2131558669;
	public static int activity_intel_auto_select_one_touch = 2131558670;
	/**
	 * This field (2131558671) and activity_device_infrared_ac_k5c12 (2131558519) both contain
	 * k5c12 but are unrelated entries. Values follow sorted position only, so names that look
	 * alike can sit far apart, as these two do at 152 values.
	 */
	public static int activity_k5c12_lite = 2131558671;
	public static int activity_kd05p6036_energy_data_statistics = 2131558672;
	public static int activity_kd05p6036_real_time_power = 2131558673;
	public static int activity_kd06p0100 = 2131558674;
	public static int activity_kd06p0100_param_set = 2131558675;
	public static int activity_kd5p601 = 2131558676;
	public static int activity_kd5p602 = 2131558677;
	public static int activity_kd5p602_lite = 2131558678;
	public static int activity_kn200001 = 2131558679;
	public static int activity_kn200002 = 2131558680;
	public static int activity_kp01c1501 = 2131558681;
	public static int activity_kp01c1501_lite = 2131558682;
	public static int activity_kp01c1510 = 2131558683;
	public static int activity_kp01c1510_lite = 2131558684;
	public static int activity_kp01c1510_param_setting = 2131558685;
	public static int activity_kp01c1520 = 2131558686;
	public static int activity_kp01c1520_lite = 2131558687;
	public static int activity_kp01c1530_lite = 2131558688;
	public static int activity_kp01c1630_lite = 2131558689;
	public static int activity_kp03c0600_lite = 2131558690;
	public static int activity_kp04c0400_lite = 2131558691;
	public static int activity_kp05c668 = 2131558692;
	/**
	 * Another case of a digit sorting before the underscore. activity_kp1c1720_lite gets
	 * 2131558693, and activity_kp1c17_lite on the next line gets 2131558694. The comparison stops
	 * at the first differing character, '2' against '_'.
	 */
	public static int activity_kp1c1720_lite = 2131558693;
	public static int activity_kp1c17_lite = 2131558694;
	public static int activity_kp1c1800 = 2131558695;
	public static int activity_kp1c1800_energy_data_statistics = 2131558696;
	public static int activity_kp1c1800_lite = 2131558697;
	public static int activity_kp1c1800_param_set = 2131558698;
	public static int activity_kp1c1810_lite = 2131558699;
	public static int activity_kp1c1812_lite = 2131558700;
	public static int activity_kp1c1850 = 2131558701;
	public static int activity_kp1c1850_energy_data_statistics = 2131558702;
	public static int activity_kp1c1850_lite = 2131558703;
	public static int activity_kp1c1850_param_set = 2131558704;
	public static int activity_kp1c1851 = 2131558705;
	public static int activity_kp1c1900_lite = 2131558706;
	public static int activity_kp1c2120 = 2131558707;
	public static int activity_kp1c2120_lite = 2131558708;
	public static int activity_kp1c2120_param = 2131558709;
	public static int activity_kp1c8923 = 2131558710;
	public static int activity_kp1c8923_ac_set = 2131558711;
	public static int activity_kp1c8923_air_fresh_set = 2131558712;
	public static int activity_kp1c8923_lite = 2131558713;
	public static int activity_kp1c8923_sub_device = 2131558714;
	public static int activity_kp5c1_lite = 2131558715;
	public static int activity_kp5c1_subdev = 2131558716;
	public static int activity_kp99c0200_lite = 2131558717;
	public static int activity_main = 2131558718;
	public static int activity_main_web = 2131558719;
	public static int activity_nearby_device = 2131558720;
	public static int activity_one_touch_details = 2131558721;
	public static int activity_room_manage = 2131558722;
	public static int activity_scan_code_config_net = 2131558723;
	public static int activity_set_password = 2131558724;
	public static int activity_share_device_scan_result = 2131558725;
	public static int activity_simple_container = 2131558726;
	public static int activity_smart_select_device = 2131558727;
	public static int activity_smart_select_device_action = 2131558728;
	public static int activity_smart_select_sub_device = 2131558729;
	public static int activity_sms_input_code = 2131558730;
	public static int activity_sms_input_phone = 2131558731;
	public static int activity_welcome = 2131558732;
	public static int activity_wifi_bluetooth_config = 2131558733;
	/**
	 * The names beginning activity_ end on the line above. The values then skip 2131558734 and
	 * 2131558735 and resume at 2131558736 with add_device_dialog. The first segment of the names
	 * changes from here on, but the whole class is still one sorted sequence over complete names,
	 * not a separate sequence per segment.
	 */
	public static int add_device_dialog = 2131558736;
	public static int add_sn_edit_text = 2131558737;
	public static int alarm_msg_item = 2131558738;
	public static int alarm_msg_item_detail = 2131558739;
	public static int anctivity_scene_condition_select_device_recycer_item = 2131558740;
	/**
	 * A wide gap: anctivity_scene_condition_select_device_recycer_item holds 2131558740 and this
	 * field holds 2131558799. No field here holds any of the 58 values from 2131558741 through
	 * 2131558798.
	 */
	public static int device_resetpassword_dialog = 2131558799;
	public static int device_thermostat_bottom_window = 2131558800;
	/**
	 * One value, 2131558801, is skipped before this field. The next run climbs one per line from
	 * 2131558802 here to 2131558889 at fragment_web_view: 88 lines. This name begins fragement, so
	 * it sorts before every fragment_ name ('e' precedes 'm').
	 */
	public static int fragement_sms_input_phone_page = 2131558802;
	public static int fragment_account_nanagement = 2131558803;
	public static int fragment_advanced_settings = 2131558804;
	public static int fragment_air_cleaner_data_show_day = 2131558805;
	public static int fragment_air_cleaner_data_show_hour = 2131558806;
	public static int fragment_air_cleaner_data_show_month = 2131558807;
	public static int fragment_air_cleaner_data_show_week = 2131558808;
	public static int fragment_alarm_msg = 2131558809;
	public static int fragment_app_mall = 2131558810;
	public static int fragment_app_settings = 2131558811;
	public static int fragment_bar_chart = 2131558812;
	public static int fragment_bind_phone = 2131558813;
	public static int fragment_bind_phone_info = 2131558814;
	public static int fragment_bluetooth_config_warning = 2131558815;
	public static int fragment_bluetooth_scan_device = 2131558816;
	public static int fragment_cancel_account = 2131558817;
	public static int fragment_cancel_account_description = 2131558818;
	public static int fragment_config_device_wifi = 2131558819;
	public static int fragment_dashboard = 2131558820;
	public static int fragment_data_chart = 2131558821;
	public static int fragment_debug_info = 2131558822;
	public static int fragment_demo_database = 2131558823;
	public static int fragment_demo_media_store = 2131558824;
	public static int fragment_demo_remote_config = 2131558825;
	public static int fragment_demo_share = 2131558826;
	public static int fragment_demo_upload_image = 2131558827;
	public static int fragment_demo_web_socket = 2131558828;
	public static int fragment_demo_webview = 2131558829;
	public static int fragment_deployment_setting = 2131558830;
	public static int fragment_device_ch2o_data_statistics = 2131558831;
	public static int fragment_device_config_filter = 2131558832;
	public static int fragment_device_eco2_data_statistics = 2131558833;
	/**
	 * This name contains electicity rather than electricity, so it sorts ahead of
	 * fragment_device_electricity_data ('i' before 'r') and takes 2131558834.
	 * fragment_device_electricity_data_bar_chart_years, three lines down, takes 2131558837. The
	 * year and years names are distinct fields and are not interchangeable.
	 */
	public static int fragment_device_electicity_data_bar_chart_year = 2131558834;
	public static int fragment_device_electricity_data = 2131558835;
	public static int fragment_device_electricity_data_bar_chart_month = 2131558836;
	public static int fragment_device_electricity_data_bar_chart_years = 2131558837;
	public static int fragment_device_electricity_data_statistics = 2131558838;
	public static int fragment_device_electricity_fees_data = 2131558839;
	public static int fragment_device_hum_data_statistics = 2131558840;
	public static int fragment_device_info = 2131558841;
	public static int fragment_device_pm25_data_statistics = 2131558842;
	public static int fragment_device_power_data_statistics = 2131558843;
	public static int fragment_device_start_up_time_bar_chart = 2131558844;
	public static int fragment_device_temp_data_statistics = 2131558845;
	public static int fragment_device_thermostat_fan_runtime_data_statistics = 2131558846;
	public static int fragment_device_tvoc_data_statistics = 2131558847;
	public static int fragment_device_upgrade = 2131558848;
	public static int fragment_dialog_bluetooth_device = 2131558849;
	public static int fragment_dialog_device_type_list = 2131558850;
	public static int fragment_energy_data = 2131558851;
	public static int fragment_environmental_data = 2131558852;
	public static int fragment_heating_and_run_time_bar_chart = 2131558853;
	public static int fragment_home = 2131558854;
	public static int fragment_home_energy_data = 2131558855;
	public static int fragment_home_environmental_data = 2131558856;
	public static int fragment_home_search_device = 2131558857;
	public static int fragment_intel_auto = 2131558858;
	public static int fragment_kp01c1530_strainer_record = 2131558859;
	public static int fragment_kp03c0100_settings = 2131558860;
	public static int fragment_kp03c0600_settings = 2131558861;
	public static int fragment_kp1c1800_heating_mode = 2131558862;
	/**
	 * fragment_kp1c1800_relation_device_ready (2131558863) and ..._ready1 (2131558864) are
	 * separate fields. The second name is the first with one trailing digit added, and a prefix
	 * sorts first, so the two sit next to each other.
	 */
	public static int fragment_kp1c1800_relation_device_ready = 2131558863;
	public static int fragment_kp1c1800_relation_device_ready1 = 2131558864;
	public static int fragment_kp1c1800_search_device = 2131558865;
	public static int fragment_kp1c1800_sub_device = 2131558866;
	public static int fragment_kp5c3_host_linkage = 2131558867;
	public static int fragment_kp5c3_host_sub_device = 2131558868;
	public static int fragment_line_chart = 2131558869;
	public static int fragment_myscene_item = 2131558870;
	public static int fragment_notification = 2131558871;
	public static int fragment_one_touch = 2131558872;
	public static int fragment_pet_camera_picture = 2131558873;
	public static int fragment_pet_camera_video = 2131558874;
	public static int fragment_scene_condition_view_recycler_item = 2131558875;
	public static int fragment_set_password = 2131558876;
	public static int fragment_share_device_accept = 2131558877;
	public static int fragment_share_device_popupwindow_seleted = 2131558878;
	public static int fragment_share_device_popupwindow_shared = 2131558879;
	public static int fragment_share_device_share = 2131558880;
	public static int fragment_smart = 2131558881;
	public static int fragment_sms_input_code_page = 2131558882;
	public static int fragment_thermostat_show_temp_day = 2131558883;
	public static int fragment_thermostat_show_temp_hour = 2131558884;
	public static int fragment_thermostat_show_temp_month = 2131558885;
	public static int fragment_thermostat_show_temp_year = 2131558886;
	public static int fragment_user_change_passwd = 2131558887;
	public static int fragment_user_input_old_password = 2131558888;
	public static int fragment_web_view = 2131558889;
	/**
	 * The value skips 2131558890 and lands on 2131558891 here. This field and the five
	 * item_info_list entries after it take 2131558891 through 2131558896, and then the table skips
	 * again.
	 */
	public static int intellgence_air_cleaner_itemlayout_k9c3 = 2131558891;
	public static int item_info_list = 2131558892;
	public static int item_info_list5 = 2131558893;
	public static int item_info_list_date = 2131558894;
	public static int item_info_list_time = 2131558895;
	public static int item_info_list_two_line = 2131558896;
	/**
	 * Five values, 2131558897 through 2131558901, are skipped between item_info_list_two_line
	 * (2131558896) and this field (2131558902). This field stands alone between two gaps; the next
	 * field is 197 values higher.
	 */
	public static int kp11c4_alarm_pop_window = 2131558902;
	/**
	 * The largest gap in the table: from 2131558902 on the line above to 2131559099 here, none of
	 * the 196 values from 2131558903 through 2131559098 belongs to a field. The two
	 * layout_banner_view entries hold the consecutive values 2131559099 and 2131559100.
	 */
	public static int layout_banner_view_2 = 2131559099;
	public static int layout_banner_view_3 = 2131559100;
	/**
	 * From 2131559100 above to 2131559191 here, the table skips 90 values (2131559101 through
	 * 2131559190). This field opens a run of five, 2131559191 through 2131559195, which ends at
	 * search_device_near_item.
	 */
	public static int recycler_item_gateway_guide_type = 2131559191;
	public static int recycler_item_k4c2_set_timer = 2131559192;
	public static int recycler_item_kp1c8923_sub_device = 2131559193;
	public static int scene_action_view_empty = 2131559194;
	public static int search_device_near_item = 2131559195;
	/**
	 * Three values, 2131559196 through 2131559198, are skipped before this field. It is the only
	 * entry at 2131559199, and another gap follows directly after it.
	 */
	public static int share_device_input_code = 2131559199;
	/**
	 * Twenty-two values, 2131559200 through 2131559221, are skipped before this field. From here
	 * to the end of the class the values rise by exactly one per line with no more gaps: 217
	 * fields holding 2131559222 through 2131559438. Every one of these names starts with view_.
	 */
	public static int view_air_cleaner_k1c3_timer_list_view_item = 2131559222;
	public static int view_alarm_list_text = 2131559223;
	public static int view_app_device_passwd_error = 2131559224;
	public static int view_app_list_main_device_section_card = 2131559225;
	public static int view_app_list_scene_card = 2131559226;
	public static int view_app_list_sharedevice_card = 2131559227;
	public static int view_app_month_picker = 2131559228;
	public static int view_aromatherapy_k1c4_set_timer = 2131559229;
	public static int view_auto_add_action_menu = 2131559230;
	public static int view_auto_add_condition_menu = 2131559231;
	public static int view_auto_select_condition_type = 2131559232;
	public static int view_device_air_conditioner_socket_remote_learning_dialog = 2131559233;
	public static int view_device_center_house_keping_item = 2131559234;
	public static int view_device_center_room_item = 2131559235;
	public static int view_device_show_rssi = 2131559236;
	public static int view_device_timer_add = 2131559237;
	public static int view_dialog_air_conditioner_mode_set = 2131559238;
	public static int view_dialog_air_conditioner_socket_learn_code = 2131559239;
	public static int view_dialog_config_time = 2131559240;
	public static int view_dialog_date_picker = 2131559241;
	public static int view_dialog_device_add = 2131559242;
	public static int view_dialog_device_fan_set = 2131559243;
	public static int view_dialog_edit_name = 2131559244;
	public static int view_dialog_input_power = 2131559245;
	public static int view_dialog_kd06p0100_fault = 2131559246;
	public static int view_dialog_kp04c0400_delay_shutdown = 2131559247;
	public static int view_dialog_kp1c5_fast_mode_set = 2131559248;
	public static int view_dialog_linkage_set = 2131559249;
	public static int view_dialog_lock_set = 2131559250;
	public static int view_dialog_power_off_memory_set = 2131559251;
	public static int view_dialog_price_set_date = 2131559252;
	public static int view_dialog_save_code = 2131559253;
	public static int view_dialog_select_main_or_sub = 2131559254;
	public static int view_dialog_select_years = 2131559255;
	public static int view_dialog_simple_number_picker = 2131559256;
	public static int view_dialog_smart_motor_kp99c0200_menu = 2131559257;
	public static int view_dialog_thermostat_kp1c1900_set_swing = 2131559258;
	public static int view_dialog_thermostat_kp1c8_set_fan = 2131559259;
	public static int view_dialog_thermostat_kp1c8_set_mode = 2131559260;
	public static int view_dialog_three_number_picker = 2131559261;
	public static int view_dialog_time_period = 2131559262;
	public static int view_dialog_time_picker = 2131559263;
	public static int view_dialog_two_number_picker = 2131559264;
	public static int view_dialog_week_config = 2131559265;
	public static int view_edit_text = 2131559266;
	public static int view_environmentai_data_empty = 2131559267;
	/**
	 * Two separate fields: view_fresh_air_kp01c0500_set_mode (2131559268) and
	 * view_fresh_air_systom_kp01c0500_set_mode (2131559269). Their names differ only by the added
	 * systom_ segment, so code that picks between them by name must use the exact string of the
	 * one it means; their values are not interchangeable.
	 */
	public static int view_fresh_air_kp01c0500_set_mode = 2131559268;
	public static int view_fresh_air_systom_kp01c0500_set_mode = 2131559269;
	public static int view_guide_view_add_device = 2131559270;
	public static int view_guide_view_config_device = 2131559271;
	public static int view_guide_view_device_name = 2131559272;
	public static int view_guide_view_device_password = 2131559273;
	public static int view_guide_view_device_sn = 2131559274;
	public static int view_guide_view_room_manage = 2131559275;
	public static int view_guide_view_ssid = 2131559276;
	public static int view_guide_view_wifi_password = 2131559277;
	public static int view_infrared_gateway_config_tips = 2131559278;
	public static int view_infrared_high_order_mode_footer = 2131559279;
	public static int view_kp01c1501_mode_set = 2131559280;
	public static int view_kp01c5610_mode_set = 2131559281;
	public static int view_kp1c2120_fast_mode = 2131559282;
	public static int view_kp1c8810_recycler_head = 2131559283;
	public static int view_kp1c8812_recycler_head = 2131559284;
	public static int view_kp1c8923_recycler_head = 2131559285;
	public static int view_kp5c3_sub_device_timer_add = 2131559286;
	public static int view_kp6c2_recycler_head = 2131559287;
	public static int view_led_k12c1_set_timer_item = 2131559288;
	/**
	 * view_list_item_2 (2131559289) sorts before view_list_item_device_info (2131559290) because
	 * '2' comes before 'd'. By the same rule, view_recycler_item1 further down comes ahead of
	 * every view_recycler_item_ name.
	 */
	public static int view_list_item_2 = 2131559289;
	public static int view_list_item_device_info = 2131559290;
	public static int view_list_item_kp5c3_sub_device_set_timer = 2131559291;
	public static int view_list_item_location = 2131559292;
	public static int view_list_item_room_device = 2131559293;
	public static int view_list_item_single_choice = 2131559294;
	public static int view_list_item_week = 2131559295;
	public static int view_list_timer = 2131559296;
	public static int view_marker_view = 2131559297;
	public static int view_menu_clear_data = 2131559298;
	public static int view_menu_device_infrared_ac = 2131559299;
	public static int view_menu_fresh_air_system_kp01c0500 = 2131559300;
	public static int view_menu_infrared_kp5c9_bottom_window = 2131559301;
	public static int view_menu_kp05c688 = 2131559302;
	public static int view_menu_tv_and_stb_my_code = 2131559303;
	public static int view_oval_marker_view = 2131559304;
	public static int view_pet_camera_picture_grid_item = 2131559305;
	public static int view_pet_camera_video_grid_item = 2131559306;
	public static int view_pet_gallery_pop_window_view = 2131559307;
	public static int view_pet_live_view_monitor = 2131559308;
	public static int view_pet_live_view_monitor_land = 2131559309;
	public static int view_plants_set_timer_button_ok = 2131559310;
	public static int view_pop_boiler_companion_kp1c17_set_mode = 2131559311;
	public static int view_pop_device_center_modify_device_menu = 2131559312;
	public static int view_pop_device_kp03c0600_menu = 2131559313;
	public static int view_pop_device_socket_menu = 2131559314;
	public static int view_pop_kp11c4_socket_control = 2131559315;
	public static int view_pop_kp11c4_subdev_long_click_menu = 2131559316;
	public static int view_pop_kp11c4_switch_panel_control = 2131559317;
	public static int view_pop_kp1c1720_set_mode = 2131559318;
	public static int view_pop_kp1c1720_set_work_status = 2131559319;
	public static int view_pop_kp5c3_double_track_curtain = 2131559320;
	public static int view_pop_kp5c3_monorail_curtain = 2131559321;
	public static int view_pop_kp5c3_sub_balcony_door_control = 2131559322;
	public static int view_pop_kp5c3_sub_patio_door_control = 2131559323;
	public static int view_pop_led_k12c1_edit_color = 2131559324;
	public static int view_pop_menu_choice_image = 2131559325;
	public static int view_pop_menu_device_air_cleaner_k9c3 = 2131559326;
	public static int view_pop_menu_device_boiler_comanion = 2131559327;
	public static int view_pop_menu_device_camera = 2131559328;
	public static int view_pop_menu_device_kd05p6036 = 2131559329;
	public static int view_pop_menu_device_kd7p2_tv = 2131559330;
	public static int view_pop_menu_device_kp01c5610 = 2131559331;
	public static int view_pop_menu_device_kp1c1800 = 2131559332;
	public static int view_pop_menu_device_kp4c3 = 2131559333;
	public static int view_pop_menu_device_simgle_plants_k10c1 = 2131559334;
	public static int view_pop_menu_device_simple = 2131559335;
	public static int view_pop_menu_device_smart_switch_kp04c0400 = 2131559336;
	public static int view_pop_menu_device_socket_kp8 = 2131559337;
	public static int view_pop_menu_device_thermostat = 2131559338;
	public static int view_pop_menu_device_thermostat_k9c5 = 2131559339;
	public static int view_pop_menu_device_thermostat_kd5p601 = 2131559340;
	public static int view_pop_menu_device_thermostat_kp01c1510 = 2131559341;
	public static int view_pop_menu_infrared_power_custom = 2131559342;
	public static int view_pop_menu_kd05p6036_energy_data = 2131559343;
	public static int view_pop_menu_kd06p0100 = 2131559344;
	public static int view_pop_menu_led_k12c1 = 2131559345;
	public static int view_pop_menu_power_mode = 2131559346;
	public static int view_pop_smart_config3_v2_add_date_and_time = 2131559347;
	public static int view_pop_thermostat_kp1c3_set_temp = 2131559348;
	public static int view_pop_thermostat_kp1c6_set_mode = 2131559349;
	/**
	 * Every name starting view_pop_ comes before the first view_popupwindow_ name, because '_'
	 * sorts before 'u'. The boundary falls here, between 2131559350 and 2131559351. A search by
	 * the prefix view_pop_ therefore finds only the first run and misses the view_popupwindow_
	 * fields that follow.
	 */
	public static int view_pop_window_and_crtain_k11c1 = 2131559350;
	public static int view_popupwindow_air_conditioner_socket_k5c12_set_swing_wind = 2131559351;
	public static int view_popupwindow_chose_address = 2131559352;
	public static int view_popupwindow_door_and_window_screen_k11c2 = 2131559353;
	public static int view_popupwindow_listview = 2131559354;
	public static int view_popupwindow_price_select_address = 2131559355;
	public static int view_popupwindow_room_more = 2131559356;
	public static int view_popupwindow_set_timer_detail = 2131559357;
	public static int view_popupwindow_simple_number_picker = 2131559358;
	public static int view_popupwindow_thermostat_kp1c6_config_time = 2131559359;
	public static int view_popupwindow_thermostat_kp1c7_set_fan = 2131559360;
	public static int view_popupwindow_thermostat_kp1c7_set_mode = 2131559361;
	public static int view_popupwindow_thermostat_set_temp = 2131559362;
	public static int view_popupwindow_thermostat_set_time_zone = 2131559363;
	/**
	 * view_recucleir_empty_view comes first in this stretch ('u' before 'y'). The two
	 * view_recycle_item_ names follow, and then all view_recycler_ names, since '_' precedes 'r'.
	 * The three spellings hold 2131559364, then 2131559365 and 2131559366, then 2131559367 onward.
	 */
	public static int view_recucleir_empty_view = 2131559364;
	public static int view_recycle_item_kp5c3_subdev_socket = 2131559365;
	public static int view_recycle_item_kp5c3_subdev_switch = 2131559366;
	public static int view_recycler_chart_config_device_empty_view = 2131559367;
	public static int view_recycler_empty_view_deployment = 2131559368;
	public static int view_recycler_empty_view_msg = 2131559369;
	public static int view_recycler_footer_scene_add = 2131559370;
	public static int view_recycler_head_searching = 2131559371;
	public static int view_recycler_item1 = 2131559372;
	/**
	 * The view_recycler_item_ names that follow form one unbroken run of 48 fields, holding
	 * 2131559373 through 2131559420 and ending at view_recycler_item_tv_or_stb_number.
	 */
	public static int view_recycler_item_bluetooth_device = 2131559373;
	public static int view_recycler_item_boiler_compaion_kp1c17 = 2131559374;
	public static int view_recycler_item_boiler_companion_subdev = 2131559375;
	public static int view_recycler_item_brand = 2131559376;
	public static int view_recycler_item_camera_file = 2131559377;
	public static int view_recycler_item_code = 2131559378;
	public static int view_recycler_item_config_series = 2131559379;
	public static int view_recycler_item_config_type = 2131559380;
	public static int view_recycler_item_config_type2 = 2131559381;
	public static int view_recycler_item_custom_button = 2131559382;
	public static int view_recycler_item_deployment = 2131559383;
	public static int view_recycler_item_detail = 2131559384;
	public static int view_recycler_item_device_center_room = 2131559385;
	public static int view_recycler_item_electricity_price_config = 2131559386;
	public static int view_recycler_item_fast_infrared_type = 2131559387;
	public static int view_recycler_item_high_order_mode_action = 2131559388;
	public static int view_recycler_item_high_order_mode_condition = 2131559389;
	public static int view_recycler_item_home_search_device = 2131559390;
	public static int view_recycler_item_infrared_high_order_mode = 2131559391;
	public static int view_recycler_item_infrared_kp5c1_type = 2131559392;
	public static int view_recycler_item_infrared_type = 2131559393;
	public static int view_recycler_item_infrared_type_added = 2131559394;
	public static int view_recycler_item_infrared_type_button = 2131559395;
	public static int view_recycler_item_infrared_type_not_added = 2131559396;
	public static int view_recycler_item_k1c4_set_timer = 2131559397;
	public static int view_recycler_item_kd05p0631_operation_record = 2131559398;
	public static int view_recycler_item_kp01c1530_line_chart = 2131559399;
	public static int view_recycler_item_kp09c0210_subdev = 2131559400;
	public static int view_recycler_item_kp1c6_alarm_msg = 2131559401;
	public static int view_recycler_item_kp5c1_subdev = 2131559402;
	public static int view_recycler_item_kp5c3_subdev_simple = 2131559403;
	public static int view_recycler_item_kp6c2_line_chart = 2131559404;
	public static int view_recycler_item_line_chart = 2131559405;
	public static int view_recycler_item_loop_timer = 2131559406;
	public static int view_recycler_item_msg = 2131559407;
	public static int view_recycler_item_nearby_device = 2131559408;
	public static int view_recycler_item_power_of_memory = 2131559409;
	public static int view_recycler_item_search_bluetooth_device = 2131559410;
	public static int view_recycler_item_search_device = 2131559411;
	public static int view_recycler_item_select_chart = 2131559412;
	public static int view_recycler_item_select_device = 2131559413;
	public static int view_recycler_item_sensor_device = 2131559414;
	public static int view_recycler_item_share_info = 2131559415;
	public static int view_recycler_item_smart_auto_detail_type = 2131559416;
	public static int view_recycler_item_sub_device = 2131559417;
	public static int view_recycler_item_timer_v3 = 2131559418;
	public static int view_recycler_item_tv_or_stb_menu = 2131559419;
	public static int view_recycler_item_tv_or_stb_number = 2131559420;
	public static int view_scene_add_action_menu = 2131559421;
	public static int view_scene_add_scene_action_item = 2131559422;
	public static int view_scene_footer = 2131559423;
	public static int view_share_device_empty = 2131559424;
	public static int view_smart_config3_v2_timer_item = 2131559425;
	public static int view_smart_config_3_new_item = 2131559426;
	/**
	 * view_thermostat_fast_mode_summer (2131559427) and view_thermostat_fast_mode_winter
	 * (2131559428) are different fields from view_thermostat_set_fast_mode_summer and _winter
	 * (2131559435 and 2131559436). The set_ segment places the latter after every
	 * view_thermostat_k name ('k' before 's'), so the matching names in the two pairs are eight
	 * values apart.
	 */
	public static int view_thermostat_fast_mode_summer = 2131559427;
	public static int view_thermostat_fast_mode_winter = 2131559428;
	public static int view_thermostat_k5c2_set_mode = 2131559429;
	public static int view_thermostat_kd5p602_set_mode = 2131559430;
	public static int view_thermostat_kp01c1501_fast_mode_winter = 2131559431;
	public static int view_thermostat_kp01c1520_fast_mode = 2131559432;
	public static int view_thermostat_kp01c1630_fast_mode = 2131559433;
	public static int view_thermostat_kp2c4_fast_mode = 2131559434;
	public static int view_thermostat_set_fast_mode_summer = 2131559435;
	public static int view_thermostat_set_fast_mode_winter = 2131559436;
	public static int view_water_heater_k4c2_select_heat_mode = 2131559437;
	/**
	 * Last field and largest value, 2131559438. The table spans 2131558428 to 2131559438, or 1011
	 * possible values, and its 630 fields use 630 of them. That leaves 381 values inside the range
	 * with no field, so an array indexed by value minus 2131558428 would have 381 empty slots. A
	 * value outside the range belongs to no field of this class.
	 */
	public static int view_water_heater_k4c2_select_shower_mode = 2131559438;
}
