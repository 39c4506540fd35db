/*
 * QQ account type. `init` builds the SDK client from stored credentials. `login` starts SDK
 * authorization, and `qqListener` feeds the result into `pendingLogin`, so the hosting activity
 * must forward `onActivityResult` through `handleActivityResult`. A successful result passes
 * `checkResponse`, then the QQ token, openId and expiry are persisted. The server login then
 * exchanges them for an app session, saved through `onLoginSuccess`. `fetchUserInfo` reads the
 * nickname and avatar from QQ the same way. Auth-failure codes in either flow post a
 * `LoginFailedEvent`.
 */
package com.fenmedex.app.user;

import app.log.Logger2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.exception.AuthFailureException;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import app.api.UserAccountApi;

import util.EventBus;
import util.JsonUtils;

import event.LoginFailedEvent;

import com.tencent.connect.UserInfo;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqUser extends AbstractUser {

    public Tencent qqApi;

    /**
     * A fresh subject per `login` call; `qqListener` always targets whichever one is current.
     */
    public MaybeSubject<JsonNode> pendingLogin;

    public final IUiListener qqListener = new IUiListener() {
        @Override
        public void onError(UiError qqError) {
            Logger2.error("onError:", "code:" + qqError.errorCode + ", msg:" + qqError.errorMessage + ", detail:" + qqError.errorDetail);
            // The null checks cover SDK callbacks that arrive before any `login` call has created
            // a subject.
            if (pendingLogin != null) {
                pendingLogin.onError(new Exception(qqError.errorCode + ":" + qqError.errorDetail));
            }
        }

        @Override
        public void onComplete(Object object) {
            Logger2.info("onComplete:" + object.toString());
            if (pendingLogin != null) {
                try {
                    pendingLogin.onSuccess(JsonUtils.parse(object.toString()));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                    pendingLogin.onError(e);
                }
            }
        }

        @Override
        public void onCancel() {
            Logger2.warn("onCancel", "");
            if (pendingLogin != null) {
                // Cancel completes without a value, so the `login` `Maybe` ends empty rather than
                // failing.
                pendingLogin.onComplete();
            }
        }
    };

    @Override
    public void init() {
        // Before any login, the stored values are the defaults: empty token and openId, and expiry
        // "0".
        qqApi = Tencent.createInstance(context.getString(R.string.qq_app_id), context);
        qqApi.setOpenId(getOpenId());
        qqApi.setAccessToken(getAccessToken(), getQqExpires());
    }

    public final String getAccessToken() {
        return UserAuthStore.getInstance().getString("accessToken", "");
    }

    public final void saveAccessToken(String accessToken) {
        UserAuthStore.getInstance().putString("accessToken", accessToken);
    }

    public final String getQqExpires() {
        return UserAuthStore.getInstance().getString("QQExpires", "0");
    }

    public final String getOpenId() {
        return UserAuthStore.getInstance().getString("openId", "");
    }

    public final void saveQqExpires(String QQExpires) {
        UserAuthStore.getInstance().putString("QQExpires", QQExpires);
    }

    public final void saveOpenId(String openId) {
        UserAuthStore.getInstance().putString("openId", openId);
    }

    /**
     * Returns false for any other request code so the caller can handle that result itself.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录请求码
        if (requestCode != 11101) return false;
        return Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    /**
     * A missing "ret" reads as 0 and passes. The listed codes throw `AuthFailureException`; any
     * other nonzero code throws a plain `Exception` with "code:msg", for example ret 5 with msg
     * "x" gives "5:x".
     */
    public final MaybeSource<JsonNode> checkResponse(Maybe<JsonNode> maybe) {
        return maybe.map(node -> {
            int code = node.path("ret").asInt(0);
            String msg = node.path("msg").asText("");

            if (code == 0) {
                return node;
            } else {
                switch (code) {
                    case -22:
                    case -73:
                    case -71:
                    case -23:
                    case -24:
                    case -21:
                    case 100014:
                    case 100015:
                    case 100030:
                    case 100016:
                    case 100013:
                        throw new AuthFailureException();
                    default:
                        throw new Exception(code + ":" + msg);
                }
            }
        });
    }

    @Override
    public boolean isDirectLogin() {
        return true;
    }

    @Override
    public int getUserType() {
        // This value keys the account in `UserRegistry` and is stored by `saveSession`, so
        // `getCurrent` can find this class again.
        return 3;
    }

    @Override
    public void onLogout() {
        // Requires `init` to have created `qqApi`; the SDK sign-out runs before the shared local
        // wipe.
        qqApi.logout(context);

        super.onLogout();
    }

    public boolean isQqInstalled() {
        return Tencent.isQQInstalled(context);
    }

    @Override
    public Maybe logoutAsync() {
        return super.logoutAsync();
    }

    @Override
    public Maybe<UserInfoStore> fetchUserInfo() {
        // `flatMap` on the store only sequences the steps. `Maybe.create` issues the `UserInfo`
        // request with the current token. A cancel yields an empty result, and a success is
        // checked, then its nickname and "figureurl_qq_2" avatar are written to the store.
        return super.fetchUserInfo().flatMap(store -> Maybe.<JsonNode>create(emitter -> {
            UserInfo infoApi = new UserInfo(context, qqApi.getQQToken());
            infoApi.getUserInfo(new QqAuthCallback(this, emitter));
        })).compose(this::checkResponse).map(node -> {
                    String userName = node.path("nickname").asText("");
                    String userAvatar = node.path("figureurl_qq_2").asText("");
                    UserInfoStore store = UserInfoStore.getInstance();
                    store.setUserName(userName);
                    store.setAvatar(userAvatar);
                    return store;
                }
        ).doOnError(throwable -> {
            // Only auth failures are broadcast; other errors just reach the subscriber.
            if (throwable instanceof AuthFailureException) {
                EventBus.getInstance().post(new LoginFailedEvent(throwable.getLocalizedMessage()));
            }
        });
    }

    public Maybe<JsonNode> login(Activity activity, String... scopesExtra) {
        Tencent.setIsPermissionGranted(true);

        // 结束仍在等待的上一次登录请求
        if (pendingLogin != null && pendingLogin.hasObservers()) {
            pendingLogin.onComplete();
        }

        pendingLogin = MaybeSubject.create();

        // When QQ is absent, the dialog is shown and the returned `Maybe` is already complete with
        // no value.
        if (!Tencent.isQQInstalled(activity)) {
            showNotInstalledDialog(activity, activity.getString(R.string.qq_error_not_installed));
            pendingLogin.onComplete();
            return pendingLogin.hide();
        }

        Logger2.info("发送QQ登录请求");

        qqApi.login(
                activity,
                "get_simple_userinfo,get_user_info",
                qqListener);

        // Each stage runs only if the previous one emitted, so a cancel or a failed check skips
        // the token saving and the server login.
        return pendingLogin.compose(this::checkResponse).doOnSuccess(node -> {
            String accessToken = node.path("access_token").asText("");
            String openId = node.path("openid").asText("");
            long expiresIn = node.path("expires_in").asLong(0L);
            // Converts relative seconds into an absolute millisecond time, for example now =
            // 1000000 ms and expires_in 7776000 gives 7777000000.
            long QQExpires = System.currentTimeMillis() + (expiresIn * 1000);

            qqApi.setOpenId(openId);
            qqApi.setAccessToken(accessToken, String.valueOf(QQExpires));

            saveAccessToken(accessToken);
            saveOpenId(openId);
            saveQqExpires(String.valueOf(QQExpires));
        }).flatMap(node -> UserAccountApi.qqUserLogin(
                node.path("access_token").asText(""),
                node.path("openid").asText("")
        )).doOnSuccess(node -> {
            String userId = node.path("user_id").asText("");
            String sessionKey = "key";
            String sessionId = node.path("session").asText("");

            String userName = node.path("user_name").asText("");
            String userPhone = node.path("phone").asText("");
            long loginTime = node.path("login_time").asLong(0L);

            // `onLoginSuccess` writes the type, id, session and current time first; the login time
            // is then overwritten with the server's "login_time", which is 0 when absent.
            onLoginSuccess(userId, sessionKey, sessionId);

            UserInfoStore store = UserInfoStore.getInstance();
            // An empty user name falls back to the phone, which `UserInfoStore.getDisplayName`
            // then shows masked.
            store.setUserName(TextUtils.isEmpty(userName) ? userPhone : userName);
            store.setUserPhone(userPhone);

            UserAuthStore.getInstance().setLoginTime(loginTime);
        }).doOnError(throwable -> {
            if (throwable instanceof AuthFailureException) {
                EventBus.getInstance().post(new LoginFailedEvent(throwable.getLocalizedMessage()));
            }
        });
    }

    /**
     * OK opens the app-market listing for QQ; a failure to launch, such as no market app, is
     * caught and only printed.
     */
    public final void showNotInstalledDialog(Activity activity, String toastString) {
        new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(toastString)
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        Uri uri = Uri.parse("market://details?id=com.tencent.mobileqq");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }
}
