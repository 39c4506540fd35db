package com.qiniu.qlogin_core;

/**
 * Look of the one-tap login page and of the privacy page it opens.
 */
public class QUIConfig {
   public LoginPage loginPage = new LoginPage();
   public PrivacyPage privacyPage = new PrivacyPage();
}
