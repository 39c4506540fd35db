/*
 * Implements WeChat login: WeChatAuthHelper yields an authorization code, the backend exchanges it
 * for a session plus WeChat tokens, and those tokens are kept in UserAuthStore under fixed keys.
 * fetchUserInfo then calls the WeChat user-info API directly with the stored access token. On an
 * authorization failure it refreshes that token once through the refresh-token API. Both API calls
 * go through parseResponse, which turns an errcode body into an exception.
 */
package com.fenmedex.app.user;

import app.api.UserAccountApi;

import android.app.Activity;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.exception.AuthFailureException;
import com.fenmedex.app.exception.JSONFormatException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;

import java.util.HashMap;
import java.util.Map;

import event.LoginFailedEvent;

import util.EventBus;
import util.HttpClientHolder;
import util.JsonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.wechat.WeChatAuthHelper;

public class WechatUser extends AbstractUser {
    public static final Logger log = LoggerFactory.getLogger(WechatUser.class);

    /**
     * Set by init; loginByWechat and the refresh path read it, so init must run first.
     */
    public WeChatAuthHelper wxApi;

    @Override
    public void init() {
        wxApi = WeChatAuthHelper.getInstance(context);
    }

    @Override
    public Maybe logoutAsync() {
        return super.logoutAsync();
    }

    /**
     * Expects at least one tag, because tags[0] is sent along with the app id and code. Missing
     * response fields are stored as empty strings or 0, and an empty user_name falls back to the
     * phone number.
     */
    public Maybe<ObjectNode> loginByWechat(Activity activity, String... tags) {
        return wxApi.login(activity)
                .map(resp -> resp.code)
                .flatMap(code -> UserAccountApi.wechatLogin(wxApi.getAppId(), tags[0], code))
                .doOnSuccess(j -> {
                    this.onLoginSuccess(j.path("user_id").asText(""),
                            "key",
                            j.path("session").asText(""));

                    String userName = j.path("user_name").asText("");
                    String userPhone = j.path("phone").asText("");
                    long loginTime = j.path("login_time").asLong(0);

                    UserInfoStore userInfo = UserInfoStore.getInstance();
                    userInfo.setUserName(TextUtils.isEmpty(userName) ? userPhone : userName);
                    userInfo.setUserPhone(userPhone);

                    UserAuthStore.getInstance().setLoginTime(loginTime);

                    JsonNode wechat = j.path("wechat");
                    if (wechat == null) {
                        throw new AssertionError();
                    }

                    // These four WeChat values overwrite whatever a previous login stored under
                    // the same keys.
                    this.setAccessToken(wechat.path("access_token").asText(""));
                    this.setOpenId(wechat.path("openid").asText(""));
                    this.setUnionId(wechat.path("unionid").asText(""));
                    this.setRefreshToken(wechat.path("refresh_token").asText(""));
                });
    }

    @Override
    public Maybe fetchUserInfo() {
        String refreshToken = this.getRefreshToken();
        String openId = this.getOpenId();

        return Maybe.defer(() -> requestUserInfo(this.getAccessToken(), openId))
                .map(json -> {
                    UserInfoStore userInfo = UserInfoStore.getInstance();
                    userInfo.setUserName(json.path("nickname").asText());
                    userInfo.setGender(json.path("sex").asInt());
                    userInfo.setAvatar(json.path("headimgurl").asText());
                    return userInfo;
                })
                .retryWhen(f -> {
                    boolean[] refreshed = {false};
                    return f.flatMap(ex -> {
                            if (ex instanceof AuthFailureException && !refreshed[0]) {
                                refreshed[0] = true;
                                return refreshAccessToken(wxApi.getAppId(), refreshToken)
                                        .doOnSuccess(json -> {
                                            this.setAccessToken(json.path("access_token").asText());
                                        }).toFlowable();
                            } else {
                                return Flowable.error(ex);
                            }
                        });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(ex -> {
                    if (ex instanceof AuthFailureException) {
                        EventBus.getInstance().post(new LoginFailedEvent(ex.getLocalizedMessage()));
                    }
                });
    }

    /**
     * These accessors persist WeChat values in UserAuthStore, and a missing key reads as an empty
     * string.
     */
    private String getOpenId() {
        return UserAuthStore.getInstance().getString("openId", "");
    }

    private void setOpenId(String openId) {
        UserAuthStore.getInstance().putString("openId", openId);
    }

    public final void setUnionId(String unionId) {
        UserAuthStore.getInstance().putString("unionId", unionId);
    }

    private String getAccessToken() {
        return UserAuthStore.getInstance().getString("accessToken", "");
    }

    private void setAccessToken(String accessToken) {
        UserAuthStore.getInstance().putString("accessToken", accessToken);
    }

    public final String getRefreshToken() {
        return UserAuthStore.getInstance().getString("refreshToken", "");
    }

    public final void setRefreshToken(String refreshToken) {
        UserAuthStore.getInstance().putString("refreshToken", refreshToken);
    }

    /**
     * Used only by the retry in fetchUserInfo; its errors, including AuthFailureException, end
     * that retry.
     */
    public final Maybe<JsonNode> refreshAccessToken(String appId, String refreshToken) {
        Map<String, String> args = new HashMap<String, String>() {{
            this.put("appid", appId);
            this.put("refresh_token", refreshToken);
            this.put("grant_type", "refresh_token");
        }};
        return HttpClientHolder.client
                .get("https://api.weixin.qq.com/sns/oauth2/refresh_token", args, null)
                .compose(this::parseResponse);
    }

    public final Maybe<JsonNode> requestUserInfo(String accessToken, String openId) {
        Map<String, String> args = new HashMap<String, String>() {{
            this.put("access_token", accessToken);
            this.put("openId", openId);
        }};
        return HttpClientHolder.client
                .get("https://api.weixin.qq.com/sns/userinfo", args, null)
                .compose(this::parseResponse);
    }

    /**
     * Malformed JSON becomes JSONFormatException. Any body with an errcode key, whatever its
     * value, is treated as an error. The listed codes become AuthFailureException, which drives
     * the token refresh and LoginFailedEvent; any other code becomes a plain Exception carrying
     * errmsg.
     */
    private MaybeSource<JsonNode> parseResponse(Maybe<String> upstream) {
        return upstream
                .map(s -> {
                    try {
                        return JsonUtils.parse(s);
                    } catch (JsonProcessingException e) {
                        throw new JSONFormatException();
                    }
                })
                .map(j -> {
                    if (!j.has("errcode")) {
                        return j;
                    }
                    int code = j.path("errcode").asInt();
                    String msg = j.path("errmsg").asText();
                    log.error(msg);
                    switch (code) {
                        // 以下错误码视为授权失败
                        case 40001:
                        case 40003:
                        case 40014:
                        case 40030:
                        case 41001:
                        case 41003:
                        case 41009:
                        case 42001:
                        case 42002:
                            throw new AuthFailureException();
                        default:
                            throw new Exception(msg);
                    }
                });
    }

    @Override
    public int getUserType() {
        return 2;
    }

    @Override
    public boolean isDirectLogin() {
        return true;
    }


}
