package com.qiniu.qlogin_core;

/**
 * Status bar colour of a page, and whether that colour is light (then the bar's icons are dark).
 */
public class StatusBarConfig {
   public int statusBarColor;
   public boolean isLightColor;
}
