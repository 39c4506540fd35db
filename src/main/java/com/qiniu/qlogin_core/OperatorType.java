package com.qiniu.qlogin_core;

/**
 * The mobile operator behind a one-tap login, with the name and address of its authentication
 * terms and the tip that says who confirms the number.
 */
public enum OperatorType {
   CMCC("中国移动认证服务条款", "https://wap.cmpassport.com/resources/html/contract.html", "中国移动提供认证服务"),
   CUCC("中国联通认证服务协议", "https://ms.zzx9.cn/html/oauth/protocol2.html", "中国联通提供认证服务"),
   CTCC("天翼账号服务与隐私协议", "https://e.189.cn/sdk/agreement/detail.do?hidetop=true", "天翼账号提供认证服务"),
   UNKNOWN_OPERATOR("", "", "");

   public final String privacyName;
   public final String privacyURL;
   public final String identifyTip;

   OperatorType(String privacyName, String privacyURL, String identifyTip) {
      this.privacyName = privacyName;
      this.privacyURL = privacyURL;
      this.identifyTip = identifyTip;
   }
}
