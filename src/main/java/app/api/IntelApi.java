/*
 * Builds JSON request bodies for the intel_mgr service and sends each one with
 * ApiClient.instance.request, returning the Maybe of the reply JSON. Every method reads the user
 * id from UserAuthStore at call time and puts it under user_id. The calls cover intel-auto entries
 * and one-touch entries, each with add, delete, fetch and configure operations, plus a device
 * attribute lookup. Some bodies also carry a fixed flavor string and the language type from
 * CommonUtils.
 */
package app.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.user.UserAuthStore;

import io.reactivex.rxjava3.core.Maybe;

import app.util.CommonUtils;

import util.JsonUtils;

import rpc.ApiClient;

public class IntelApi {

    /**
     * Creates an intel-auto entry, sending the name under intel_auto_name next to the user id.
     */
    public static Maybe<JsonNode> addIntelAuto(String name) {
        ObjectNode objectNode = JsonUtils.newObjectNode()
                .put("intel_auto_name", name)
                .put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.instance.request("intel_mgr", "user_add_intel_auto", objectNode);
    }

    /**
     * One-touch counterpart of addIntelAuto, sending the name under onetouch_name.
     */
    public static Maybe<JsonNode> addOnetouch(String name) {
        ObjectNode point = JsonUtils.newObjectNode()
                .put("user_id", UserAuthStore.getInstance().getUserId())
                .put("onetouch_name", name);

        return ApiClient.instance.request("intel_mgr", "user_add_onetouch", point);
    }

    /**
     * The entry id is written as a JSON number, not a string.
     */
    public static Maybe<JsonNode> deleteIntelAuto(int intel_auto_id) {
        ObjectNode objectNode = JsonUtils.newObjectNode()
                .put("intel_auto_id", intel_auto_id)
                .put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.instance.request("intel_mgr", "user_del_intel_auto", objectNode);
    }

    public static Maybe<JsonNode> deleteOnetouch(int onetouch_id) {
        ObjectNode point = JsonUtils.newObjectNode()
                .put("user_id", UserAuthStore.getInstance().getUserId())
                .put("onetouch_id", onetouch_id);

        return ApiClient.instance.request("intel_mgr", "user_del_onetouch", point);
    }

    /**
     * enable is sent as a JSON boolean, and the key is present for both true and false.
     */
    public static Maybe<JsonNode> enableIntelAuto(int intel_auto_id, boolean enable) {
        ObjectNode objectNode = JsonUtils.newObjectNode()
                .put("intel_auto_id", intel_auto_id)
                .put("user_id", UserAuthStore.getInstance().getUserId())
                .put("enable", enable);

        return ApiClient.instance.request("intel_mgr", "user_enable_intel_auto", objectNode);
    }

    public static Maybe<JsonNode> getIntelAutoInfo() {
        ObjectNode objectNode = JsonUtils.newObjectNode();
        // The fixed flavor string also goes out in the device attribute and one-touch config
        // lookups, but not in the one-touch info request.
        objectNode.put("flavor", "AcmeHome");
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.instance.request("intel_mgr", "user_get_intel_auto_info", objectNode);
    }

    public static Maybe<JsonNode> getOnetouchInfo() {
        ObjectNode objectNode = JsonUtils.newObjectNode()
                .put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.instance.request("intel_mgr", "user_get_onetouch_info", objectNode);
    }

    public static Maybe<JsonNode> getDeviceAttributes(String device_sn) {
        ObjectNode objectNode = JsonUtils.newObjectNode();

        // Attributes are looked up by serial number under sn, together with the current language
        // type from CommonUtils.
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());
        objectNode.put("sn", device_sn);
        objectNode.put("lang", CommonUtils.getLanguageType());
        objectNode.put("flavor", "AcmeHome");

        return ApiClient.instance.request("intel_mgr", "user_get_device_att", objectNode);
    }

    public static Maybe<JsonNode> getOnetouchConfig(int[] onetouch_list) {
        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());
        // The id array is turned into a JSON node by JsonUtils.toTree and attached under
        // onetouch_ids with set.
        objectNode.set("onetouch_ids", JsonUtils.toTree(onetouch_list));
        objectNode.put("flavor", "AcmeHome");
        objectNode.put("lang", CommonUtils.getLanguageType());

        return ApiClient.instance.request("intel_mgr", "user_get_onetouch_conf", objectNode);
    }

    public static Maybe<JsonNode> setIntelAutoInfo(ObjectNode objectNode) {
        // The caller's node is changed in place and then sent: user_id is added, or replaced if it
        // is already present, so the caller sees the change afterwards.
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.instance.request("intel_mgr", "user_set_intel_auto_info", objectNode);
    }

    public static Maybe<JsonNode> setOnetouchConfig(ObjectNode objectNode) {
        // Same in-place user_id stamping as setIntelAutoInfo.
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.instance.request("intel_mgr", "user_set_onetouch_conf", objectNode);
    }

    /**
     * Sends one one-touch id under onetouch_now_id, with no name or config.
     */
    public static Maybe<JsonNode> setOnetouchNow(int onetouch_now_id) {
        ObjectNode objectNode = JsonUtils.newObjectNode()
                .put("user_id", UserAuthStore.getInstance().getUserId())
                .put("onetouch_now_id", onetouch_now_id);

        return ApiClient.instance.request("intel_mgr", "user_set_onetouch_now", objectNode);
    }

    public static Maybe<JsonNode> stopOnetouchAction() {
        // The body holds only the user id and names no one-touch id.
        ObjectNode objectNode = JsonUtils.newObjectNode()
                .put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.instance.request("intel_mgr", "user_stop_onetouch_act", objectNode);
    }
}
