/*
 * Wraps the house-management calls of a remote API as RxJava Maybe results. Each method builds a
 * JSON object with its parameters and the current user id from UserAuthStore, then sends it
 * through ApiClient.INSTANCE.request under the "house_mgr" module with its own action name. The
 * methods share no state, and callers may use them in any order. Only getHouseRooms transforms the
 * reply, turning it into a sorted list of Group objects; the others return the raw JSON reply.
 */
package app.api;

import model.GroupType;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.user.UserAuthStore;

import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util.CommonUtils;

import util.JsonUtils;

import rpc.ApiClient;

public class HouseApi {
    public static Maybe<JsonNode> addHouse(String houseName, String[] roomNames) {
        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put("house_name", houseName);
        objectNode.set("room_names", JsonUtils.toArrayNode(roomNames));
        // The user id is read at call time, so each request carries whichever user is signed in
        // when the Maybe is built.
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.request("house_mgr", "house_add", objectNode);
    }

    public static Maybe<JsonNode> changeDeviceHouseLocation(String deviceSn, int newHouseId, int newRoomGroupId) {
        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put("new_house_id", newHouseId);
        // A room group id of -1 means "no room": the field is left out of the request and only the
        // house changes.
        if (newRoomGroupId != -1) {
            objectNode.put("new_room_group_id", newRoomGroupId);
        }
        objectNode.put("sn", deviceSn);
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.request("house_mgr", "device_house_location_change", objectNode);
    }

    public static Maybe<JsonNode> deleteHouse(int houseId) {
        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put("house_id", houseId);
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.request("house_mgr", "house_del", objectNode);
    }

    public static Maybe<JsonNode> getDefaultRoomNames() {
        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put("lang", CommonUtils.getLanguageType());
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.request("house_mgr", "house_dft_room_name_get", objectNode);
    }

    public static Maybe<JsonNode> getHouseBannerInfo(int houseId) {
        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put("house_id", houseId);
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.request("house_mgr", "house_banner_info_get", objectNode);
    }

    /**
     * Same request pattern as the other methods, but the JSON reply is mapped to a filtered,
     * sorted list of room groups.
     */
    public static Maybe<List<Group>> getHouseRooms(int houseId) {
        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put("house_id", houseId);
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.request("house_mgr", "house_room_info_get", objectNode)
                .map(jsonNode -> {

                    List<Group> groups = new ArrayList<>();

                    // When the reply has no "groups" array, path() yields a missing node with no
                    // elements, so the result is an empty list rather than an error.
                    jsonNode.path("groups").elements().forEachRemaining(item -> {
                        int groupType = item.path("g_type_num").asInt(0);
                        int groupSubType = item.path("g_subtype_num").asInt(0);
                        String groupName = item.path("group_name").asText("");
                        int groupId = item.path("group_id").asInt(0);
                        // Only entries with g_type_num 0 and g_subtype_num 1 are kept; a missing
                        // field reads as 0, so an entry without g_subtype_num is dropped. Because
                        // of this filter, GroupType.fromType always receives 0 here.
                        if (groupType == 0 && groupSubType == 1) {
                            groups.add(new Group(groupId, groupName, GroupType.fromType(groupType), groupType));
                        }
                    });
                    // Sorted by ascending group id, so the order is the same whatever order the
                    // server sends; for example, ids 7, 3, 5 come back as 3, 5, 7.
                    Collections.sort(groups, Comparator.comparingInt(value -> value.id));
                    return groups;
                });
    }

    public static Maybe<JsonNode> setHouseFocus(int focusHouseId) {
        ObjectNode objectNode = JsonUtils.newObjectNode();
        objectNode.put("house_focus_id", focusHouseId);
        objectNode.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.request("house_mgr", "house_focus_set", objectNode);
    }
}
