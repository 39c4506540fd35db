/*
 * Builds smart-configuration payloads for one device and hands them to DeviceApi rather than to
 * ApiClient directly. The clear and delete calls go through DeviceApi.sendGet(sn, json), and the
 * setters go through DeviceApi.setDeviceConfig(sn, pw, json). The setters that take an int array
 * copy it into a JSON array in the same order. A null array therefore throws NullPointerException
 * before any request is sent, and an empty one is sent as [].
 */
package app.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import io.reactivex.rxjava3.core.Maybe;

import util.JsonUtils;

public class SmartConfigApi {
    public static Maybe<JsonNode> clearAdviceConf(String sn) {
        ObjectNode json = JsonUtils.newObjectNode();
        // Clearing is done by sending an empty array under advce_conf, the same key that
        // setAdviceConf fills.
        json.set("advce_conf", JsonUtils.newArrayNode());

        return DeviceApi.sendGet(sn, json);
    }

    public static Maybe<JsonNode> deleteSmartConfig(String sn,int configIndex) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("smart_cfg_index",configIndex);

        return DeviceApi.sendGet(sn, json);
    }

    /**
     * A detail is addressed by both its config index and its detail index.
     */
    public static Maybe<JsonNode> deleteSmartConfigDtl(String sn,int configIndex,int detailIndex) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("smart_cfg_index",configIndex);
        json.put("smart_cfg_dtl_index",detailIndex);

        return DeviceApi.sendGet(sn, json);
    }

    public static Maybe<JsonNode> setAdviceConf(String sn,String pw,ArrayNode arrayNode,int no_conf_act) {

        ObjectNode json = JsonUtils.newObjectNode();
        // Unlike the other setters, p_w is not put into the payload here; the password reaches
        // DeviceApi.setDeviceConfig only as an argument.
        json.set("advce_conf", arrayNode);
        json.put("no_conf_act",no_conf_act);
        return DeviceApi.setDeviceConfig(sn, pw, json);
    }

    public static Maybe<JsonNode> setSmartCfg(String sn, String pw, int[] ints, int groupId) {
        ArrayNode arr = JsonUtils.newArrayNode();
        for (int i : ints) {
            arr.add(i);
        }

        ObjectNode json = JsonUtils.newObjectNode();
        // The password goes both into the payload as p_w and to setDeviceConfig as pw.
        json.put("p_w", pw);
        json.put("smart_cfg_index", groupId);
        json.set("smart_cfg", arr);
        return DeviceApi.setDeviceConfig(sn, pw, json);
    }

    public static Maybe<JsonNode> setSmartConfig(String sn, String pw, int[] ints, int configIndex, int deleteIndex) {
        ArrayNode arr = JsonUtils.newArrayNode();
        for (int i : ints) {
            arr.add(i);
        }

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("p_w", pw);
        json.put("smart_cfg_index", configIndex);
        json.set("smart_cfg", arr);
        // setSmartConfig is setSmartCfg plus smart_cfg_del_index, so one request carries both the
        // new array and the index to delete.
        json.put("smart_cfg_del_index", deleteIndex);
        return  DeviceApi.setDeviceConfig(sn, pw, json);
    }

    public static Maybe<JsonNode> setSmartCfgDtl(String sn, String pw, int configIndex, int detailIndex, int[] dtls) {
        ArrayNode arr = JsonUtils.newArrayNode();
        for (int i : dtls) {
            arr.add(i);
        }

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("p_w", pw);
        json.put("smart_cfg_index", configIndex);
        json.put("smart_cfg_dtl_index",detailIndex);
        json.set("smart_cfg_dtl", arr);
        return DeviceApi.setDeviceConfig(sn, pw, json);
    }

    public static Maybe<JsonNode> setSmartOn(String sn, String pw, boolean isOpen, int[] ints, int groupId) {
        ArrayNode arr = JsonUtils.newArrayNode();
        for (int i : ints) {
            arr.add(i);
        }

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("p_w", pw);
        json.put("smart_cfg_index", groupId);
        json.set("smart_cfg", arr);
        // is_smart_on is sent as a JSON boolean, alongside the same config fields that setSmartCfg
        // sends.
        json.put("is_smart_on", isOpen);
        return DeviceApi.setDeviceConfig(sn, pw, json);
    }
}
