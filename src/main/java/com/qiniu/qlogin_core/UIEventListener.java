/*
 * Receives privacy checkbox toggles and login button clicks; the registered instance is held in
 * ConfigKt.
 */
package com.qiniu.qlogin_core;

public interface UIEventListener {
   void onPrivacyCheckBoxStateChange(boolean isChecked);

   void loginBtnClicked();
}
