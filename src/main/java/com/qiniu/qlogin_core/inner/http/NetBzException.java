/*
 * Unchecked exception carrying a business code and an HTTP status alongside its message. Both
 * codes stay 0 until their setters are called, because the public constructor sets only the
 * message.
 */
package com.qiniu.qlogin_core.inner.http;

public final class NetBzException extends RuntimeException {
   private int bzCode;
   private int httpCode;

   public final int getBzCode() {
      return this.bzCode;
   }

   public final int getHttpCode() {
      return this.httpCode;
   }

   public final void setBzCode(int bzCode) {
      this.bzCode = bzCode;
   }

   public final void setHttpCode(int httpCode) {
      this.httpCode = httpCode;
   }

   public NetBzException(String message) {
      super(message);
   }

   private NetBzException() {
   }
}
