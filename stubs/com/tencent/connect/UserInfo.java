/*
 * Stand-in for the QQ open SDK's UserInfo (fetches the signed-in user's profile from QQ's service,
 * which cannot be had: the request is answered with the unreachable-service error).
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        Tencent.reportUnreachable(listener);
    }
}
