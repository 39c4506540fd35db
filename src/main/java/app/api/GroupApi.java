/*
 * Builds requests for device groups and sends them through ApiClient.INSTANCE.call to the
 * group_conf and db_agent4 services, each returning a Maybe of the reply. Control info is
 * addressed by smart_cfg_index, plus smart_cfg_dtl_index for detail entries, inside an info object
 * that is read with control_info_get and written with control_info_set. setGroupControlInfo sends
 * an info object built by the caller, while the other control methods build their own.
 * getGroupDevices is the only method that parses its reply; it maps devices the same way as
 * DeviceApi.fetchUserHome but writes nothing to AppRegistry.
 */
package app.api;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.exception.JSONFormatException;
import com.fenmedex.app.user.UserAuthStore;

import io.reactivex.rxjava3.core.Maybe;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import util.JsonUtils;

import rpc.ApiClient;

public class GroupApi {
    /**
     * Example: gid 5, smartCfgIndex 2, smartCfgDtl 1 and {10, 20} send group_id 5 with info
     * {smart_cfg_index: 2, smart_cfg_dtl_index: 1, smart_cfg_dtl: [10, 20]}. An empty array sends
     * an empty smart_cfg_dtl.
     */
    public static Maybe<JsonNode> setGroupSmartCfgDtl(int gid, final int smartCfgIndex, int smartCfgDtl, final int[] smartCfgDtlArr) {

        final ArrayNode arr = JsonUtils.newArrayNode();
        for (int smartCfg : smartCfgDtlArr) {
            arr.add(smartCfg);
        }

        final ObjectNode json = JsonUtils.newObjectNode();
        final ObjectNode info = JsonUtils.newObjectNode();

        info.put("smart_cfg_index", smartCfgIndex);
        info.put("smart_cfg_dtl_index", smartCfgDtl);
        info.set("smart_cfg_dtl", arr);

        json.put("group_id", gid);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.set("info", info);
        return ApiClient.INSTANCE.call("group_conf", "control_info_set", json);

    }

    /**
     * Groups are created with g_type 0 and g_subtype 1, the only pair DeviceApi keeps when it
     * lists a house's groups.
     */
    public static Maybe<JsonNode> addGroup(int houseId, final String name) {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("g_type", 0);
        json.put("g_subtype", 1);
        json.put("group_name", name);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("house_id", houseId);

        return ApiClient.INSTANCE.call("group_conf", "group_add", json);

    }

    /**
     * Sent to db_agent4 rather than group_conf, as is getGroupDevices.
     */
    public static Maybe<JsonNode> renameGroup(Integer gid, String newName) {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("group_id", gid);
        json.put("new_name", newName);
        json.put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.INSTANCE.call("db_agent4", "device_group_name_change", json);
    }

    public static Maybe<JsonNode> setGroupControlInfo(int gid, final JsonNode smartCfgInfo) {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("group_id", gid);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.set("info", smartCfgInfo);
        return ApiClient.INSTANCE.call("group_conf", "control_info_set", json);

    }


    /**
     * Builds the same request as setGroupSmartCfgDtl but writes a whole smart_cfg array and no
     * detail index.
     */
    public static Maybe<JsonNode> setGroupSmartCfg(int gid, final int[] smartCfgArr, final int smartCfgIndex) {

        final ArrayNode arr = JsonUtils.newArrayNode();
        for (int smartCfg : smartCfgArr) {
            arr.add(smartCfg);
        }

        final ObjectNode json = JsonUtils.newObjectNode();
        final ObjectNode info = JsonUtils.newObjectNode();

        info.put("smart_cfg_index", smartCfgIndex);
        info.set("smart_cfg", arr);

        json.put("group_id", gid);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.set("info", info);
        return ApiClient.INSTANCE.call("group_conf", "control_info_set", json);
    }

    /**
     * Without a detail index this reads the configuration at smartCfgIndex; getGroupControlDetail
     * adds smart_cfg_dtl_index to read a single detail entry.
     */
    public static Maybe<JsonNode> getGroupControlInfo(int gid, int smartCfgIndex) {

        final ObjectNode json = JsonUtils.newObjectNode();
        final ObjectNode info = JsonUtils.newObjectNode();

        info.put("smart_cfg_index", smartCfgIndex);
        json.put("group_id", gid);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.set("info", info);

        return ApiClient.INSTANCE.call("group_conf", "control_info_get", json);
    }

    /**
     * Sends the same body as addDevicesToGroup, but to the group_set_device method, and takes an
     * array instead of an ArrayList.
     */
    public static Maybe<JsonNode> setGroupDevices(final String[] deviceSnArr, int targetGid) {

        final ObjectNode json = JsonUtils.newObjectNode();
        final ArrayNode snArray = JsonUtils.newArrayNode();
        for (String sn : deviceSnArr) {
            snArray.add(sn);
        }
        json.set("devices", snArray);
        json.put("group_id", targetGid);
        json.put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.INSTANCE.call("group_conf", "group_set_device", json);
    }

    public static Maybe<JsonNode> getGroupControlDetail(int gid, final int smartCfgIndex, int smartCfgDtlIndex) {
        final ObjectNode json = JsonUtils.newObjectNode();
        final ObjectNode info = JsonUtils.newObjectNode();

        info.put("smart_cfg_index", smartCfgIndex);
        info.put("smart_cfg_dtl_index", smartCfgDtlIndex);
        json.put("group_id", gid);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.set("info", info);

        return ApiClient.INSTANCE.call("group_conf", "control_info_get", json);
    }

    public static Maybe<JsonNode> deleteGroup(int groupId) {
        final ObjectNode json = JsonUtils.newObjectNode();

        json.put("group_id", groupId);
        json.put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.INSTANCE.call("group_conf", "group_del", json);
    }

    /**
     * Maps each device as fetchUserHome does: unsupported types are skipped, uid is preferred as
     * the id with sn then kept in extra, and is_authfrom and is_authto become 1 or 0. The second
     * map sorts by name with the default-locale Collator. An empty group emits an empty list, not
     * an empty Maybe.
     */
    public static Maybe<ArrayList<Device>> getGroupDevices(Context context, final String user_id, int groupId) {
        final ObjectNode json = JsonUtils.newObjectNode();

        json.put("group_id", groupId);
        json.put("user_id", user_id);
        return ApiClient.INSTANCE.call("db_agent4", "device_group_info_get", json).map(rpcOut -> {

            final JsonNode deviceArray = rpcOut.path("devices");
            if (deviceArray == null) {
                throw new JSONFormatException();
            }

            final ArrayList<Device> result = new ArrayList<>();

            for (int i = 0, size = deviceArray.size(); i < size; i++) {

                JsonNode deviceJson = deviceArray.path(i);

                // asInt() with no default gives 0 for a missing type, the same fallback that
                // fetchUserHome passes explicitly.
                int type = deviceJson.path("type").asInt();

                if (!DeviceApi.isSupportedType(context, type)) {
                    continue;
                }
                String id = deviceJson.has("uid") ? deviceJson.path("uid").asText("") : deviceJson.path("sn").asText("");
                String name = deviceJson.path("nickname").asText("");
                int subType = deviceJson.path("subtype").asInt();
                String password = deviceJson.path("passwd").asText("");
                Device device = new Device(id, name, type, subType, password);
                device.signal = deviceJson.path("is_authfrom").asBoolean(false) ? 1 : 0;
                device.channel = deviceJson.path("is_authto").asBoolean(false) ? 1 : 0;
                if (deviceJson.has("uid")) {
                    device.extra = deviceJson.path("sn").asText("");
                }
                result.add(device);
            }
            return result;
        }).map(result -> {
            Collections.sort(result, (o1, o2) -> Collator.getInstance(Locale.getDefault()).compare(o1.name, o2.name));
            return result;
        });
    }

    public static Maybe<JsonNode> addDevicesToGroup(final ArrayList<String> deviceSnArr, int targetGid) {

        final ObjectNode json = JsonUtils.newObjectNode();
        final ArrayNode snArray = JsonUtils.newArrayNode();
        for (String sn : deviceSnArr) {
            snArray.add(sn);
        }
        json.set("devices", snArray);
        json.put("group_id", targetGid);
        json.put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.INSTANCE.call("group_conf", "group_add_device", json);
    }


}
