/*
 * Wraps the phone-number calls of the remote "sms_mgr" service: sending and checking PINs,
 * resetting a password, signing up, and changing or forcing the bound phone. The three send-pin
 * methods share one pattern. Each draws a random nonce and takes the current time in whole
 * seconds. It then signs the key, nonce, phone and timestamp with computeSignature, and sends
 * nonce, timestamp and signature with the request. The check and sign-up calls send no signature,
 * and the bind calls add the stored user id from UserAuthStore.
 */
package app.api;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.user.UserAuthStore;

import io.reactivex.rxjava3.core.Maybe;

import java.security.SecureRandom;

import app.util.CommonUtils;

import util.JsonUtils;
import util.DigestUtils;

import rpc.ApiClient;

public class SmsApi {

    /*
     @fn sendPhonePin()
     @brief 手机获取验证码
     */
    public static Maybe<JsonNode> sendPhonePin(String phonenum, boolean sign_up) {

        SecureRandom rng = new SecureRandom();
        // nextInt covers the whole int range, so the nonce text may carry a minus sign, e.g.
        // "-42". The same string goes into the payload and into the signature.
        String nonce = String.valueOf(rng.nextInt());
        // Whole seconds since the epoch. This string is signed and also parsed back with
        // Long.valueOf for the payload, so both carry the same value.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sign_up", sign_up);
        json.put("phone", phonenum);
        json.put("lang", CommonUtils.getLanguageType());
        json.put("nonce", nonce);
        json.put("timestamp", Long.valueOf(timestamp));
        // Every sms_mgr request here carries the same fixed flavor string.
        json.put("flavor", "fenmeDex");

        String signature = computeSignature("SIGNATURE_KEY_PLACEHOLDER", nonce, phonenum, timestamp);
        json.put("signature", signature);

        return ApiClient.INSTANCE.call("sms_mgr", "phone_user_send_pin", json);
    }

    /*
    计算签名
     */
    public static String computeSignature(String signKey, String nonce, String phonenum, String timestamp) {
        // The parts are joined with no separator, in the order key, nonce, phone, timestamp,
        // before hashing. For example, nonce "42" and phone "5550100" give key + "425550100"
        // followed by the timestamp text. Reordering the arguments changes the signature.
        return DigestUtils.encodeToLowerCase(signKey + nonce + phonenum + timestamp);
    }

    /*
     @fn checkPhonePin()
     @brief 校验验证码
     */
    public static Maybe<JsonNode> checkPhonePin(String phonenum, String pin) {

        // Checking a pin sends no nonce, timestamp or signature, only language, phone, pin and
        // flavor.
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("lang", CommonUtils.getLanguageType());
        json.put("phone", phonenum);
        json.put("pin", pin);
        json.put("flavor", "fenmeDex");

        return ApiClient.INSTANCE.call("sms_mgr", "phone_user_check_pin", json);
    }

    /*
     @fn resetPhonePwd()
     @brief 手机重置密码
     */
    public static Maybe<JsonNode> resetPhonePwd(String phonenum, String pwd, String pin) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("phone", phonenum);
        json.put("lang", CommonUtils.getLanguageType());
        // The password is sent as passed in; unlike forceBindPhoneCheckPin, this method does not
        // hash it.
        json.put("password", pwd);
        json.put("pin", pin);
        json.put("flavor", "fenmeDex");

        return ApiClient.INSTANCE.call("sms_mgr", "phone_user_reset_pwd", json);
    }

    /*
     @fn sendChangeBindPin()
     @brief 修改手机号时获取验证码
     */
    public static Maybe<JsonNode> sendChangeBindPin(String newPhoneNum) {

        // Signed like sendPhonePin, but over the new phone number and with the user id added. The
        // user id is not part of the signature.
        SecureRandom rng = new SecureRandom();
        String nonce = String.valueOf(rng.nextInt());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("phone", newPhoneNum);
        json.put("lang", CommonUtils.getLanguageType());
        json.put("nonce", nonce);
        json.put("timestamp", Long.valueOf(timestamp));
        json.put("flavor", "fenmeDex");

        String signature = computeSignature("SIGNATURE_KEY_PLACEHOLDER", nonce, newPhoneNum, timestamp);
        json.put("signature", signature);

        return ApiClient.INSTANCE.call("sms_mgr", "user_change_bind_phone_send_pin", json);
    }

    /*
     @fn changeBindPhoneCheckPin()
     @brief 更改绑定手机号
     */
    public static Maybe<JsonNode> changeBindPhoneCheckPin(String newPhoneNum, String pin) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("lang", CommonUtils.getLanguageType());
        json.put("phone", newPhoneNum);
        json.put("flavor", "fenmeDex");
        json.put("pin", pin);

        return ApiClient.INSTANCE.call("sms_mgr", "user_change_bind_phone_check_pin", json);
    }

    /*
     @fn sendForceBindPin()
     @brief 绑定手机获取验证码
     */
    public static Maybe<JsonNode> sendForceBindPin(String phone) {

        SecureRandom rng = new SecureRandom();
        String nonce = String.valueOf(rng.nextInt());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("phone", phone);
        json.put("lang", CommonUtils.getLanguageType());
        json.put("nonce", nonce);
        json.put("timestamp", Long.valueOf(timestamp));
        json.put("flavor", "fenmeDex");

        String signature = computeSignature("SIGNATURE_KEY_PLACEHOLDER", nonce, phone, timestamp);
        json.put("signature", signature);

        return ApiClient.INSTANCE.call("sms_mgr", "user_force_bind_phone_send_pin", json);
    }

    /*
     @fn forceBindPhoneCheckPin()
     @brief 绑定手机校验验证码
     */
    public static Maybe<JsonNode> forceBindPhoneCheckPin(String phone, String pin, String pwd) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("lang", CommonUtils.getLanguageType());
        json.put("phone", phone);
        json.put("flavor", "fenmeDex");
        json.put("pin", pin);
        // A null or empty password is left out entirely; otherwise it is hashed with
        // DigestUtils.hashToLowerCase before sending.
        if (!TextUtils.isEmpty(pwd))
            json.put("password", DigestUtils.hashToLowerCase(pwd));

        return ApiClient.INSTANCE.call("sms_mgr", "user_force_bind_phone_check_pin", json);
    }

    /*
     @fn signUpByPhone()
     @brief 手机注册
     */
    public static Maybe<JsonNode> signUpByPhone(String userId, String passwd, String pin) {
        ObjectNode json = JsonUtils.newObjectNode();
        // The userId argument is sent under the "phone" key, so callers pass the phone number
        // here.
        json.put("phone", userId);
        json.put("lang", CommonUtils.getLanguageType());
        json.put("password", passwd);
        json.put("pin", pin);
        json.put("flavor", "fenmeDex");

        return ApiClient.INSTANCE.call("sms_mgr", "phone_user_sign_up_by_flavor", json);
    }

}
