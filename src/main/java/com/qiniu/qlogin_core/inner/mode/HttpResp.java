package com.qiniu.qlogin_core.inner.mode;

/**
 * One reply of the one-tap login server: the HTTP code, the business code and message, the request
 * id and the data text.
 */
public class HttpResp {
   public int httpCode;
   public int bzCode;
   public String message = "";
   public String requestID = "";
   public String data = "";
}
