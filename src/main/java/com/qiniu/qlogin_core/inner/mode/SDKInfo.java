package com.qiniu.qlogin_core.inner.mode;

/**
 * The app id and key that an operator's one-tap SDK is started with.
 */
public class SDKInfo {
   public final String appId;
   public final String appKey;

   public SDKInfo(String appId, String appKey) {
      this.appId = appId;
      this.appKey = appKey;
   }
}
