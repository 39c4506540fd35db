/*
 * Mutable settings holder for the login screen, made of public fields with defaults: no dialog or
 * status bar config, portrait, custom layout -1 and an empty privacy list.
 */
package com.qiniu.qlogin_core;

import java.util.LinkedList;
import java.util.List;

public class LoginPage {
   public static final String DEFAULT_CHECK_TIP_TEXT = "请同意隐私协议";
   public DialogStyleConfig dialogStyleConfig = null;
   public StatusBarConfig statusBarConfig = null;
   public boolean isVerticalActivity = true;
   public String actInAnimalResName = "";
   public String actOutAnimalResName = "";
   public int customLayoutID = -1;
   public PrivacyAlertDialogBuilder privacyAlertDialogBuilder = null;
   /**
    * This is a separate literal equal to DEFAULT_CHECK_TIP_TEXT, so editing the constant leaves
    * this default unchanged.
    */
   public String checkTipText = "请同意隐私协议";
   public List<Privacy> privacyList = new LinkedList<>();
   public String privacyTextTip = "";
   public boolean isPrivacyTextUnderlineText = true;
   public PrivacyClickListener privacyClickListener = null;
}
