/*
 * Singleton logger whose output is gated by a shared static flag that starts enabled. The
 * one-argument d writes at error level under the fixed tag, while the two-argument d writes at
 * debug level under the caller's tag. setLogAble turns both on or off at once.
 */
package com.qiniu.qlogin_core.inner;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class QLogUtil {
   private static final String tag;
   private static boolean isLogAble;
   public static final QLogUtil INSTANCE;

   private QLogUtil() {
   }

   public final void d(String msg) {
      Intrinsics.checkNotNullParameter(msg, "msg");
      if (this.isLogAble()) {
         Log.e(tag, msg);
      }

   }

   public final boolean isLogAble() {
      return isLogAble;
   }

   public final void setLogAble(boolean isLogAble) {
      QLogUtil.isLogAble = isLogAble;
   }

   public final void d(String tag, String msg) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(msg, "msg");
      if (this.isLogAble()) {
         Log.d(tag, msg);
      }

   }

   static {
      INSTANCE = new QLogUtil();
      tag = "QOneKeyLogin";
      isLogAble = true;
   }
}
