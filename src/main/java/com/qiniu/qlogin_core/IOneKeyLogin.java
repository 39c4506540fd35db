package com.qiniu.qlogin_core;

import android.app.Activity;
import android.content.Context;

import com.qiniu.qlogin_core.inner.mode.SDKInfo;

import le.k_2;

import oe.d_2;

/**
 * init, preMobile and mobileAuth deliver results through their continuation parameter;
 * openLoginAuth reports through callback instead.
 */
public interface IOneKeyLogin {
   Object init(Context context, SDKInfo sdkInfo, d_2<? super k_2> continuation);

   void clearScripCache(Context context);

   Object mobileAuth(d_2<? super String> continuation);

   Object preMobile(d_2<? super k_2> continuation);

   SDKInfo getSdkInfo();

   void openLoginAuth(boolean isDialog, Activity activity, QCallback<String> callback);

   void setDebug(boolean debug);

   void setSdkInfo(SDKInfo sdkInfo);

   void setTimeOutForPreLogin(int timeout);

   String getOperatorType(Context context);
}
