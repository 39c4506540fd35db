package com.qiniu.qlogin_core;

/**
 * Answer of a one-tap login call: its result, or an error code and message.
 */
public interface QCallback<T> {
   void onSuccess(T data);

   void onError(int code, String msg);
}
