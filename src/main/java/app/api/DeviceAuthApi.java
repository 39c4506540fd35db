/*
 * Wraps the device authorization calls of the remote "device_auth_mgr" service: each static method
 * builds a JSON parameter object and returns the Maybe<JsonNode> from ApiClient.INSTANCE.call, and
 * getAuthCode and getAuthCodeDetail map the reply further. Methods that act for the signed-in user
 * read its id from UserAuthStore at call time, so a user must already be stored. getAuthCodeDetail
 * turns its reply into an AuthCodeDetail, a plain holder of a title and a list of per-device maps.
 */
package app.api;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.user.UserAuthStore;

import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.CommonUtils;

import util.JsonUtils;

import rpc.ApiClient;

public class DeviceAuthApi {

    /*
     @fn getAuthCodeDetail()
     @brief 获取授权码信息
     */
    public static Maybe<AuthCodeDetail> getAuthCodeDetail(String userCode) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("auth_code", userCode);
        // Jackson's path() yields a missing node for absent keys, so when the reply lacks a field
        // the asInt/asText defaults below apply instead of an exception.
        return ApiClient.INSTANCE.call("device_auth_mgr", "get_auth_code_detail", json)
                .map(jsonNode -> {
                    AuthCodeDetail detail = new AuthCodeDetail();

                    int userType = jsonNode.path("user_type").asInt(0);

                    // The user type picks the title: 2 shows the phone number from the reply, and
                    // 3, 7 and 5 show localized resource strings. Anything else, including an
                    // absent user_type read as 0, gives an empty title.
                    switch (userType) {
                        case 2:
                            detail.setTitle(jsonNode.path("phone").asText(""));
                            break;
                        case 3:
                            detail.setTitle(App.getApp().getString(R.string.text_qq_users));
                            break;
                        case 7:
                            detail.setTitle(App.getApp().getString(R.string.text_wechat_users));
                            break;
                        case 5:
                            detail.setTitle(App.getApp().getString(R.string.text_tourist));
                            break;
                        default:
                            detail.setTitle("");
                            break;
                    }

                    // A missing "detail" key gives size 0, so the loop adds no devices and the
                    // holder keeps its empty list.
                    JsonNode array = jsonNode.path("detail");
                    for (int i = 0; i < array.size(); ++i) {
                        JsonNode detailJson = array.path(i);
                        String sn;
                        // The "uuid" key wins whenever it is present, and "sn" is read only
                        // without it. A device with neither key is added with an empty id.
                        if (!detailJson.has("uuid")) {
                            sn = detailJson.path("sn").asText("");
                        } else {
                            sn = detailJson.path("uuid").asText("");
                        }
                        detail.addDevice(sn, detailJson.path("nickname").asText(""), detailJson.path("type").asInt());
                    }
                    return detail;
                });
    }

    public static class AuthCodeDetail {
        /**
         * Each entry maps "sn", "name" and "type" (an Integer) in the order addDevice received
         * them. The list is public, and getDevices hands out the same instance.
         */
        public List<Map<String, Object>> devices;
        public String title;

        public AuthCodeDetail() {
            devices = new ArrayList<>();
            title = "";
        }

        public void addDevice(String sn, String name, int type) {
            devices.add(new HashMap<String, Object>() {
                {
                    put("sn", sn);
                    put("name", name);
                    put("type", type);
                }
            });
        }

        public List<Map<String, Object>> getDevices() {
            return devices;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /*
     @fn getAuthCode()
     @brief 获取设备授权码
     */
    public static Maybe<String> getAuthCode(String userId, Integer groupId, String[] devices) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", userId);
        if (groupId != null) {
            json.put("group_id", groupId);
        }
        // group_id and devices are sent only when non-null. An empty devices array is still sent,
        // as an empty JSON list.
        if (devices != null) {
            json.set("devices", JsonUtils.toArrayNode(devices));
        }

        return ApiClient.INSTANCE.call("device_auth_mgr", "get_auth_code", json)
                .map(result -> result.path("auth_code").asText(""));
    }

    /*
     @fn addAuthDevice()
     @brief 通过授权码添加授权设备
     */
    public static Maybe<JsonNode> addAuthDevice(String userId, String authCode) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("auth_code", authCode);
        json.put("user_id", userId);

        return ApiClient.INSTANCE.call("device_auth_mgr", "add_auth_device", json);
    }

    public static Maybe<JsonNode> getUserAuthDevices(String sn) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("lang", CommonUtils.getLanguageType());
        // sn is omitted when null or empty, so the request then carries only the user id, language
        // and flavor.
        if (!TextUtils.isEmpty(sn)) {
            json.put("sn", sn);
        }
        json.put("flavor", "fenmeDex");
        return ApiClient.INSTANCE.call("device_auth_mgr", "get_user_auth_devices", json);
    }

    public static Maybe<JsonNode> removeAuthFromDevices(String sn) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("sn", sn);
        return ApiClient.INSTANCE.call("device_auth_mgr", "remove_authfrom_devices", json);
    }

    public static Maybe<JsonNode> removeAuthToDevices(String sn, String dstUserIdRaw) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("dst_user_id_raw", dstUserIdRaw);
        json.put("sn", sn);
        return ApiClient.INSTANCE.call("device_auth_mgr", "remove_authto_devices", json);
    }

}
