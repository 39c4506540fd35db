/*
 * Callback passed to SYAdSdk.start, told either of success or of a failure code and message.
 */
package com.sy.adsdk.api;

public interface SYAdSdkInitCallback {
    void onSuccess();
    void onFail(int code, String message);
}
