/*
 * Maps each of 29 string names to an int identifier, held in a static field of a final class that
 * cannot be instantiated. The fields are declared without initial values and then all set in one
 * static initializer, so callers read the numbers only after the class has loaded. Each field gets
 * a distinct value, and nothing else in the class reads or changes them.
 */
package com.airbnb.android.deeplinkdispatch;

public final class R$string {
  /**
   * The field is not final, so its value is not a compile-time constant and is not inlined into
   * callers; every read goes through this field.
   */
  public static int abc_action_bar_home_description;
  
  public static int abc_action_bar_up_description;
  
  public static int abc_action_menu_overflow_description;
  
  public static int abc_action_mode_done;
  
  public static int abc_activity_chooser_view_see_all;
  
  public static int abc_activitychooserview_choose_application;
  
  public static int abc_capital_off;
  
  public static int abc_capital_on;
  
  public static int abc_menu_alt_shortcut_label;
  
  public static int abc_menu_ctrl_shortcut_label;
  
  public static int abc_menu_delete_shortcut_label;
  
  public static int abc_menu_enter_shortcut_label;
  
  public static int abc_menu_function_shortcut_label;
  
  public static int abc_menu_meta_shortcut_label;
  
  public static int abc_menu_shift_shortcut_label;
  
  public static int abc_menu_space_shortcut_label;
  
  public static int abc_menu_sym_shortcut_label;
  
  public static int abc_prepend_shortcut_label;
  
  public static int abc_search_hint;
  
  public static int abc_searchview_description_clear;
  
  public static int abc_searchview_description_query;
  
  public static int abc_searchview_description_search;
  
  public static int abc_searchview_description_submit;
  
  public static int abc_searchview_description_voice;
  
  public static int abc_shareactionprovider_share_with;
  
  public static int abc_shareactionprovider_share_with_application;
  
  public static int abc_toolbar_collapse_description;
  
  public static int search_menu_title;
  
  public static int status_bar_notification_info_overflow;
  
  static {
    // Values from here through the toolbar entry run from 2132017155 to 2132017181, rising by one
    // per field in declaration order; that is 27 values with no gaps.
    abc_action_bar_home_description = 2132017155;
    abc_action_bar_up_description = 2132017156;
    abc_action_menu_overflow_description = 2132017157;
    abc_action_mode_done = 2132017158;
    abc_activity_chooser_view_see_all = 2132017159;
    abc_activitychooserview_choose_application = 2132017160;
    abc_capital_off = 2132017161;
    abc_capital_on = 2132017162;
    abc_menu_alt_shortcut_label = 2132017163;
    abc_menu_ctrl_shortcut_label = 2132017164;
    abc_menu_delete_shortcut_label = 2132017165;
    abc_menu_enter_shortcut_label = 2132017166;
    abc_menu_function_shortcut_label = 2132017167;
    abc_menu_meta_shortcut_label = 2132017168;
    abc_menu_shift_shortcut_label = 2132017169;
    abc_menu_space_shortcut_label = 2132017170;
    abc_menu_sym_shortcut_label = 2132017171;
    abc_prepend_shortcut_label = 2132017172;
    abc_search_hint = 2132017173;
    abc_searchview_description_clear = 2132017174;
    abc_searchview_description_query = 2132017175;
    abc_searchview_description_search = 2132017176;
    abc_searchview_description_submit = 2132017177;
    abc_searchview_description_voice = 2132017178;
    abc_shareactionprovider_share_with = 2132017179;
    abc_shareactionprovider_share_with_application = 2132017180;
    abc_toolbar_collapse_description = 2132017181;
    // These last two values, 2132017835 and 2132017899, sit outside that run, so the identifiers
    // are not contiguous across all the fields.
    search_menu_title = 2132017835;
    status_bar_notification_info_overflow = 2132017899;
  }
  
  /**
   * The private constructor stops anyone creating instances, so the class is used only through its
   * static fields.
   */
  private R$string() {}
}
