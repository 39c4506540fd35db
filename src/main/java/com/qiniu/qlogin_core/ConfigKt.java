/*
 * Holds process-wide UI login state in static fields: the QUIConfig that PrivacyActivity reads in
 * onCreate, a UIEventListener and two stored function values. Each field starts null and its
 * setter replaces it with no checks, so readers must handle null and see only the latest
 * assignment.
 */
package com.qiniu.qlogin_core;

import le.k_2;

import we.a_2;
import we.l_2;

public final class ConfigKt {
   private static QUIConfig qUIConfig;
   private static a_2<k_2> closeActivityCall;
   private static l_2<? super Boolean, k_2> setPrivacyCheckBoxCall;
   private static UIEventListener uiListener;

   public static final a_2<k_2> getCloseActivityCall() {
      return closeActivityCall;
   }

   public static final QUIConfig getQUIConfig() {
      return qUIConfig;
   }

   /**
    * Narrows the stored wildcard-typed value to the exact parameter type through an unchecked
    * cast, so no runtime check happens here.
    */
   public static final l_2<Boolean, k_2> getSetPrivacyCheckBoxCall() {
      return (l_2<Boolean, k_2>) setPrivacyCheckBoxCall;
   }

   public static final UIEventListener getUiListener() {
      return uiListener;
   }

   public static final void setCloseActivityCall(a_2<k_2> closeActivityCall) {
      ConfigKt.closeActivityCall = closeActivityCall;
   }

   public static final void setQUIConfig(QUIConfig qUIConfig) {
      ConfigKt.qUIConfig = qUIConfig;
   }

   public static final void setSetPrivacyCheckBoxCall(l_2<? super Boolean, k_2> setPrivacyCheckBoxCall) {
      ConfigKt.setPrivacyCheckBoxCall = setPrivacyCheckBoxCall;
   }

   public static final void setUiListener(UIEventListener uiListener) {
      ConfigKt.uiListener = uiListener;
   }
}
