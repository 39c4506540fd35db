/*
 * Stand-in for the QQ open SDK's IUiListener (answers of QQ sign-in calls; not served by any
 * registry here).
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
