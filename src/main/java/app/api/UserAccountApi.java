/*
 * Account and login calls. Each static method builds a JSON request, usually carrying a fixed
 * flavor value, the language type and the stored user id, and sends it through
 * ApiClient.INSTANCE.call, returning a Maybe. Passwords go through DigestUtils.hashToLowerCase
 * before they are put in a request. WeChat login is a two-step chain: getWechatToken exchanges an
 * authorization code with WeChat's OAuth token service over HttpClientHolder, then wechatLogin
 * sends that token to the backend and attaches the token fields to the reply. WechatToken is the
 * plain holder passed between these steps.
 */
package app.api;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.exception.JSONFormatException;
import com.fenmedex.app.user.UserAuthStore;

import io.reactivex.rxjava3.core.Maybe;

import java.util.HashMap;

import app.util.CommonUtils;

import util.DigestUtils;
import util.HttpClientHolder;
import util.JsonUtils;

import rpc.ApiClient;

public class UserAccountApi {

    public static Maybe<String> getOauthCode(Context context) {
        ObjectNode request = JsonUtils.newObjectNode();
        request.put("flavor", "Acme");
        request.put("user_id", UserAuthStore.getInstance().getUserId());
        // A reply with a missing or null oauth_code maps to an empty string rather than an error.
        return ApiClient.INSTANCE.call("oauth_mgr", "get_code", request)
                .map(element -> element.path("oauth_code").asText(""));
    }

    public static Maybe<JsonNode> cancelPhoneUser(String phone, String pin) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("flavor", "Acme");
        json.put("phone", phone);
        json.put("pin", pin);
        json.put("lang", CommonUtils.getLanguageType());
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        // The phone and pin are sent together with the stored user id and the language type to the
        // sms_mgr service.
        return ApiClient.INSTANCE.call("sms_mgr", "phone_user_cancel", json);
    }

    public static Maybe<JsonNode> changePassword(Context context, String oldPwd, String newPwd) {
        ObjectNode request = JsonUtils.newObjectNode();
        request.put("user_id", UserAuthStore.getInstance().getUserId());
        // Both passwords are hashed with the same DigestUtils call that userLogin applies to
        // passwd.
        request.put("passwd_o", DigestUtils.hashToLowerCase(oldPwd));
        request.put("passwd_n", DigestUtils.hashToLowerCase(newPwd));
        return ApiClient.INSTANCE.call("db_agent2", "user_change_pwd", request);
    }

    public static Maybe<JsonNode> getPhoneInfo() {
        ObjectNode req = JsonUtils.newObjectNode();
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        req.put("flavor", "Acme");
        return ApiClient.INSTANCE.call("sms_mgr", "user_get_phone_info", req);
    }

    public static Maybe<JsonNode> guestLogin(String userId) {
        ObjectNode tmp = JsonUtils.newObjectNode();
        // The userId argument is used here instead of the id read from UserAuthStore.
        tmp.put("user_id", userId);
        tmp.put("lang", CommonUtils.getLanguageType());
        tmp.put("flavor", "Acme");
        return ApiClient.INSTANCE.call("db_agent2", "guest_login", tmp);
    }

    public static Maybe<JsonNode> wyOneClickLogin(String businessId, String access_token, String token) {
        ObjectNode tmp = JsonUtils.newObjectNode();
        tmp.put("businessid", businessId);
        tmp.put("access_token", access_token);
        tmp.put("token", token);
        tmp.put("flavor", "Acme");
        return ApiClient.INSTANCE.call("db_agent2", "wy_oneclick_login", tmp);
    }

    /**
     * Mutable holder for the four token fields. When filled by getWechatToken, a missing field is
     * an empty string, never null.
     */
    public static class WechatToken {
        public String accessToken;
        public String refreshToken;
        public String unionId;
        public String openId;
    }

    public static Maybe<WechatToken> getWechatToken(String wxAppId, String wxAppSecret, String wxCode) {
        // Sends the app id, secret, authorization code and the fixed grant_type as the parameter
        // map of a GET. The anonymous HashMap subclass fills the map as it is built.
        return HttpClientHolder.INSTANCE.get("https://api.weixin.qq.com/sns/oauth2/access_token", new HashMap<String, String>() {
                    {
                        put("appid", wxAppId);
                        put("secret", wxAppSecret);
                        put("code", wxCode);
                        put("grant_type", "authorization_code");
                    }
                }, null)
                .map(value -> {
                    JsonNode json;
                    try {
                        // A body that is not JSON is logged and rethrown as JSONFormatException,
                        // which ends the Maybe with that error.
                        json = JsonUtils.parse(value);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                        throw new JSONFormatException();
                    }

                    // The mere presence of errcode is treated as failure. For example, errcode 5
                    // with errmsg "bad" fails the Maybe with message "5:bad", and a missing errmsg
                    // gives "5:".
                    if (json.has("errcode")) {
                        int code = json.path("errcode").asInt(0);
                        String message = json.path("errmsg").asText("");
                        throw new Exception(code + ":" + message);
                    }

                    // A field that is absent in the reply becomes an empty string.
                    String accessToken = json.path("access_token").asText("");
                    String refreshToken = json.path("refresh_token").asText("");
                    String openId = json.path("openid").asText("");
                    String unionId = json.path("unionid").asText("");

                    WechatToken token = new WechatToken();
                    token.accessToken = accessToken;
                    token.refreshToken = refreshToken;
                    token.openId = openId;
                    token.unionId = unionId;

                    return token;
                });
    }


    public static Maybe<JsonNode> userLogin(String phone, String passwd) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("lang", CommonUtils.getLanguageType());
        json.put("phone", phone);
        // Only the hashed password, never the raw one, is sent along with the phone, language and
        // flavor.
        json.put("passwd", DigestUtils.hashToLowerCase(passwd));
        json.put("flavor", "Acme");
        return ApiClient.INSTANCE.call("db_agent2", "user_login", json);
    }

    public static Maybe<JsonNode> qqUserLogin(String access_token, String openid) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("lang", CommonUtils.getLanguageType());
        json.put("access_token", access_token);
        json.put("openid", openid);
        json.put("flavor", "Acme");
        return ApiClient.INSTANCE.call("db_agent2", "qq_user_login", json);
    }

    public static Maybe<JsonNode> setUserInfo(String openid) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("lang", CommonUtils.getLanguageType());
        json.put("flavor", "Acme");
        json.put("user_id", openid);
        return ApiClient.INSTANCE.call("message_mgr", "set_user_info", json);
    }

    public static Maybe<ObjectNode> wechatLogin(String wxAppId, String wxAppSecret, String wxCode) {
        // token1 keeps the WeChat token after flatMap replaces it with the backend reply, so the
        // final map can still read it. A new one is created for each call, so separate logins
        // never share it.
        WechatToken token1 = new WechatToken();
        return getWechatToken(wxAppId, wxAppSecret, wxCode)
                .doOnSuccess(token -> {
                    token1.unionId = token.unionId;
                    token1.openId = token.openId;
                    token1.refreshToken = token.refreshToken;
                    token1.accessToken = token.accessToken;
                })
                .flatMap(token -> {
                    ObjectNode request = JsonUtils.newObjectNode();
                    request.put("access_token", token.accessToken);
                    request.put("openid", token.openId);
                    request.put("platform", 0);
                    request.put("lang", CommonUtils.getLanguageType());
                    // The backend request carries only access_token, openid, platform and lang.
                    return ApiClient.INSTANCE.call("db_agent2", "wechat_login", request);
                })
                .map(response -> {
                    // The reply is copied before being changed, so the node from ApiClient stays
                    // untouched. The cast fails with ClassCastException, and so ends the Maybe
                    // with an error, if the reply is not a JSON object.
                    ObjectNode mutableResponse = (ObjectNode) response.deepCopy();
                    // The token fields are nested under wechat: a reply {"uid":1} becomes
                    // {"uid":1,"wechat":{"access_token":…,"refresh_token":…,"openid":…,"unionid":…}}.
                    mutableResponse.set("wechat", JsonUtils.newObjectNode()
                            .put("access_token", token1.accessToken)
                            .put("refresh_token", token1.refreshToken)
                            .put("openid", token1.openId)
                            .put("unionid", token1.unionId));

                    return mutableResponse;
                });
    }
}
