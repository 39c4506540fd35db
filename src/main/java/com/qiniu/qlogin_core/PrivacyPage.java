package com.qiniu.qlogin_core;

/**
 * Look of the privacy page: status bar, orientation and an optional layout of its own, which must
 * hold the built-in layout's view ids. -1 means no custom layout.
 */
public class PrivacyPage {
   public StatusBarConfig statusBarConfig = null;
   public boolean isVerticalActivity = true;
   public int customLayoutID = -1;
}
