/*
 * Contract for a one-key mobile login backend. The methods taking a Continuation are Kotlin
 * suspend functions seen from Java: each returns either its result or the coroutine suspension
 * marker, so a Java caller cannot use the returned Object as the value directly.
 */
package com.qiniu.qlogin_core;

import android.app.Activity;
import android.content.Context;

import com.qiniu.qlogin_core.inner.mode.SDKInfo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface IOneKeyLogin {
   Object init(Context context, SDKInfo sdkInfo, Continuation<? super Unit> continuation);

   void clearScripCache(Context context);

   Object mobileAuth(Continuation<? super String> continuation);

   Object preMobile(Continuation<? super Unit> continuation);

   SDKInfo getSdkInfo();

   void openLoginAuth(boolean isDialog, Activity activity, QCallback<String> callback);

   void setDebug(boolean debug);

   void setSdkInfo(SDKInfo sdkInfo);

   void setTimeOutForPreLogin(int timeout);

   String getOperatorType(Context context);
}
