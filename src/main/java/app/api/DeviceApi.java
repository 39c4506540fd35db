/*
 * Builds JSON request bodies for user, device and camera operations and sends each one through
 * ApiClient.INSTANCE.call, which takes a service name or device serial, a method name and the
 * body, and returns a Maybe of the JSON reply. Most requests add the current user id from
 * UserAuthStore, while the device get and set calls address the device serial directly instead of
 * a named service. fetchUserHome parses the home listing into Device and House objects and clears
 * and refills the shared AppRegistry device and house registries. fetchFocusedHouse reads the same
 * listing but takes house devices only from what AppRegistry.DeviceRegistry already holds.
 * setDeviceConfig and setDeviceWifi post a DevicePasswordInvalidEvent when the device rejects its
 * password.
 */
package app.api;

import model.GroupType;

import app.storage.AppRegistry;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.Group;
import com.fenmedex.app.adapter.House;
import com.fenmedex.app.application.App;
import com.fenmedex.app.exception.JSONFormatException;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.user.UserRegistry;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import app.util.CommonUtils;

import io.reactivex.rxjava3.core.Maybe;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import event.DevicePasswordInvalidEvent;

import util.EventBus;
import util.JsonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rpc.ApiClient;

public class DeviceApi {

    public static final Logger LOG = LoggerFactory.getLogger(DeviceApi.class);

    /**
     * Calls user_get_info on db_agent2 and maps the reply in one pass: devices first, then houses.
     * That order matters because each house lists its devices by id, and those ids are looked up
     * in the registry that the device loop has just filled. The Maybe emits a HomeData whose
     * device list is sorted by name and whose house list is sorted by id.
     */
    public static Maybe<HomeData> fetchUserHome() {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("flavor", "fenmeDex");

        return ApiClient.INSTANCE.call("db_agent2", "user_get_info", json)
                .map(rpcOut -> {

                    LOG.debug("deviceList: {}", rpcOut);

                    final JsonNode deviceArray = rpcOut.path("devices");
                    if (deviceArray == null) {
                        throw new JSONFormatException();
                    }

                    final int size = deviceArray.size();
                    final ArrayList<Device> result = new ArrayList<>(size);

                    // Cleared before the loop, so afterwards the registry holds only supported
                    // devices from this reply, each keyed by its id.
                    AppRegistry.DeviceRegistry.clear();

                    for (int i = 0; i < size; i++) {

                        JsonNode obj = deviceArray.path(i);

                        int deviceType = obj.path("type").asInt(0);

                        // Unsupported types are skipped before anything is stored, so they reach
                        // neither the result nor the registry, and any house that lists them will
                        // leave them out too.
                        if (!isSupportedType(App.getApp(), deviceType)) {
                            continue;
                        }

                        int deviceSubtype = obj.path("subtype").asInt(0);
                        String deviceName = obj.path("nickname").asText("");
                        // When a uid field is present it becomes the id and the sn is kept in
                        // extra, a few lines below. Otherwise the sn is the id and extra is not
                        // assigned here.
                        String deviceUUid = obj.has("uid") ? obj.path("uid").asText("") : obj.path("sn").asText("");
                        String devicePassword = obj.path("passwd").asText("");

                        Device device = new Device(deviceUUid, deviceName, deviceType, deviceSubtype, devicePassword);
                        // The is_authfrom and is_authto booleans are stored as 1 or 0 in signal
                        // and channel, and a missing flag gives 0.
                        device.signal = obj.path("is_authfrom").asBoolean(false) ? 1 : 0;
                        device.channel = obj.path("is_authto").asBoolean(false) ? 1 : 0;
                        if (obj.has("uid")) {
                            device.extra = obj.path("sn").asText("");
                        }
                        result.add(device);

                        AppRegistry.DeviceRegistry.putDevice(device.id, device);
                        // AppRegistry.houses is keyed by device id and stores the raw device JSON
                        // object for that device.
                        AppRegistry.houses.put(device.id, obj);
                    }

                    // A Collator for the default locale orders names by that locale's rules rather
                    // than by raw character codes.
                    Collections.sort(result, (o1, o2) -> Collator.getInstance(Locale.getDefault()).compare(o1.name, o2.name));

                    HomeData userHome = new HomeData();

                    final JsonNode houses = rpcOut.path("houses");
                    ArrayList<House> houseList = new ArrayList<>();
                    // Cleared before houses are rebuilt, so after this map runs only houses from
                    // this reply remain in the house registry.
                    AppRegistry.HouseRegistry.clear();
                    houses.elements().forEachRemaining(item -> {

                        boolean isFocused = item.path("is_focused").asBoolean(false);
                        String houseName = item.path("house_name").asText("");
                        int houseId = item.path("house_id").asInt(0);
                        ArrayList<Group> groups = new ArrayList<>();
                        item.path("groups").elements().forEachRemaining(group -> {
                            int g_type_num = group.path("g_type_num").asInt(0);
                            int g_subtype_num = group.path("g_subtype_num").asInt(0);
                            String group_name = group.path("group_name").asText("");
                            int group_id = group.path("group_id").asInt(0);

                            // 只显示普通情景
                            if (g_type_num == 0 && g_subtype_num == 1) {
                                // Because of the filter above, GroupType.of and the last
                                // constructor argument always receive 0 here.
                                groups.add(new Group(group_id, group_name, GroupType.of(g_type_num), g_type_num));
                            }
                        });
                        Collections.sort(groups, Comparator.comparingInt(o1 -> o1.id));

                        ArrayList<Device> houseDevices = new ArrayList<>();

                        // The house's devices array holds ids. An id missing from the registry,
                        // such as an unsupported type, is dropped without error.
                        item.path("devices").elements().forEachRemaining(deviceSn -> {
                            String sn = deviceSn.asText("");
                            if (AppRegistry.DeviceRegistry.hasDevice(sn)) {
                                houseDevices.add(AppRegistry.DeviceRegistry.getDevice(sn));
                            }
                        });
                        House house = new House(houseId, houseName, isFocused, groups, houseDevices);

                        houseList.add(house);
                        AppRegistry.HouseRegistry.putHouse(houseId, house);

                        // If several houses are marked focused, the last one iterated becomes both
                        // the focused house and the registry's current house. If none is marked,
                        // HomeData keeps its default placeholder with id 0.
                        if (isFocused) {
                            userHome.setFocusedHouse(house);
                            AppRegistry.HouseRegistry.setCurrentHouse(house);
                        }
                    });
                    // Sorted by house id after the loop, so the order of houses in the reply does
                    // not affect the result.
                    Collections.sort(houseList, Comparator.comparingInt(o1 -> o1.id));

                    userHome.setDevices(result);
                    userHome.setHouses(houseList);

                    return userHome;
                });
    }

    /**
     * Loads R.array.supported_devices once into the static supportedTypes and sorts it, since
     * Arrays.binarySearch needs a sorted array; later calls reuse that cache and ignore the
     * context. Example: a resource of {3, 1, 7} is cached as {1, 3, 7}, so type 3 returns true and
     * type 5 returns false.
     */
    public static boolean isSupportedType(Context context, final int type) {
        if (supportedTypes == null) {
            supportedTypes = context.getResources().getIntArray(R.array.supported_devices);
            Arrays.sort(supportedTypes);
        }
        // 列表为空时所有类型均支持
        return supportedTypes.length <= 0 || Arrays.binarySearch(supportedTypes, type) >= 0;
    }

    /**
     * Null until the first isSupportedType call fills it. An array assigned here from outside is
     * not sorted again, so binarySearch relies on it already being in order.
     */
    public static int[] supportedTypes;

    /**
     * Result of fetchUserHome. Until the setters run, houses holds one placeholder House with id 0
     * named from R.string.title_my_family, and focusedHouse is a separate placeholder of the same
     * kind, so a home with no focused house still yields a house.
     */
    public static class HomeData {
        public List<Device> devices = new ArrayList<>();
        public List<House> houses = SingleItemLists.of(new House(0, App.getApp().getString(R.string.title_my_family)));
        public House focusedHouse = new House(0, App.getApp().getString(R.string.title_my_family));

        public List<Device> getDevices() {
            // The getters return a fresh empty list or a placeholder in place of null, so callers
            // get a value even if a setter was given null.
            return devices == null ? new ArrayList<>() : devices;
        }

        public void setDevices(final ArrayList<Device> devices) {
            this.devices = devices;
        }

        public House getFocusedHouse() {
            // This fallback uses a fixed name, while the field default above takes its name from a
            // string resource.
            return focusedHouse == null ? new House(0, "我的家庭") : focusedHouse;
        }

        public List<House> getHouses() {
            return houses == null ? new ArrayList<>() : houses;
        }

        public void setFocusedHouse(House focusedHouse) {
            this.focusedHouse = focusedHouse;
        }

        public void setHouses(ArrayList<House> houses) {
            this.houses = houses;
        }
    }

    /**
     * Sends the same user_get_info request as fetchUserHome but builds only the first house marked
     * is_focused, and touches neither registry. Devices are taken from AppRegistry.DeviceRegistry
     * as it currently stands, so the house's device list holds only ids already registered, for
     * example by an earlier fetchUserHome. flatMap lets the lambda return an empty Maybe.
     */
    public static Maybe<House> fetchFocusedHouse() {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("flavor", "fenmeDex");

        return ApiClient.INSTANCE.call("db_agent2", "user_get_info", json)
                .flatMap(rpcOut -> {
                    final JsonNode houses = rpcOut.path("houses");
                    Iterator<JsonNode> itor = houses.elements();
                    while (itor.hasNext()) {
                        JsonNode houseItem = itor.next();
                        boolean isFocused = houseItem.path("is_focused").asBoolean(false);
                        if (isFocused) {
                            String houseName = houseItem.path("house_name").asText("");
                            int houseId = houseItem.path("house_id").asInt(0);
                            ArrayList<Group> groups = new ArrayList<>();
                            houseItem.path("groups").elements().forEachRemaining(group -> {
                                int g_type_num = group.path("g_type_num").asInt(0);
                                int g_subtype_num = group.path("g_subtype_num").asInt(0);
                                String group_name = group.path("group_name").asText("");
                                int group_id = group.path("group_id").asInt(0);
                                // 只显示普通情景
                                if (g_type_num == 0 && g_subtype_num == 1) {
                                    groups.add(new Group(group_id, group_name, GroupType.of(g_type_num), g_type_num));
                                }
                            });
                            Collections.sort(groups, Comparator.comparingInt(o1 -> o1.id));
                            ArrayList<Device> houseDevices = new ArrayList<>();
                            houseItem.path("devices").elements().forEachRemaining(deviceSn -> {
                                String sn = deviceSn.asText("");
                                if (AppRegistry.DeviceRegistry.hasDevice(sn)) {
                                    houseDevices.add(AppRegistry.DeviceRegistry.getDevice(sn));
                                }
                            });
                            return Maybe.just(new House(houseId, houseName, isFocused, groups, houseDevices));
                        }
                    }
                    // When no house is focused, the Maybe completes without a value rather than
                    // with an error.
                    return Maybe.<House>empty();
                });
    }

    /**
     * Example: a sid of 123456789012 is sent to changeDeviceNickname on db_agent2. The 11-digit
     * 12345678901, or any id containing a letter, is sent to changeCameraNickname on pet_mgr.
     */
    public static Maybe<JsonNode> changeNickname(final String userId, final String sid, final String nickname) {
        // 12 位数字为设备 sn, 否则为摄像头 uuid
        if (Pattern.matches("\\d+", sid) && sid.length() == 12) {
            return changeDeviceNickname(userId, sid, nickname);
        } else {
            return changeCameraNickname(userId, sid, nickname);
        }
    }

    public static Maybe<JsonNode> changeDevicePassword(final String userId, final String id, final String passwd) {
        return changeDevicePwd(userId, id, passwd, passwd);
    }

    /**
     * A null or empty nickname and a houseId or groupId of -1 leave those fields out of the
     * request entirely.
     */
    public static Maybe<JsonNode> addCamera(final String uuid, final String pwd, final String nickname, int type, int houseId, int groupId) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("uuid", uuid);
        json.put("pwd", pwd);
        json.put("device_type", type);
        if (!TextUtils.isEmpty(nickname)) {
            json.put("nickname", nickname);
        }
        if (groupId != -1) {
            json.put("group_id", groupId);
        }
        if (houseId != -1) {
            json.put("house_id", houseId);
        }
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("pet_mgr", "user_add_camera", json);
    }

    /**
     * The guest flag reflects whether the current UserRegistry account is a custom account. As in
     * addCamera, an empty nickname and -1 for houseId or groupId omit those fields.
     */
    public static Maybe<JsonNode> bindDevice(final String sn, final String nickname, final String password, final boolean changePwd, int houseId, int groupId) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("passwd", password);
        json.put("guest", UserRegistry.getCurrent().isCustomAccount());
        json.put("sn", sn);
        if (!TextUtils.isEmpty(nickname)) {
            json.put("nickname", nickname);
        }
        json.put("change_pwd", changePwd);
        if (groupId != -1) {
            json.put("group_id", groupId);
        }
        if (houseId != -1) {
            json.put("house_id", houseId);
        }
        return ApiClient.INSTANCE.call("db_agent2", "device_bind", json);
    }

    /**
     * Asks the device at sn for timer_set by sending that key with an empty array value, the same
     * pattern getTimerCircle and getBindInfo use. getWithDefaults sends an empty object instead.
     */
    public static Maybe<JsonNode> getTimerSet(final String sn) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.set("timer_set", JsonUtils.newArrayNode());

        return sendGet(sn, json);
    }

    /**
     * Set calls go straight to the device serial, with the device password in p_w. Unlike
     * setDeviceConfig, this method and setTimerCircle attach no DevicePasswordInvalidEvent
     * handler.
     */
    public static Maybe<JsonNode> setTimerSet(final String sn, final int[] timerSet, final String p_w) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.set("timer_set", JsonUtils.toTree(timerSet));
        json.put("p_w", p_w);

        return ApiClient.INSTANCE.call(sn, "set", json);
    }

    public static Maybe<JsonNode> getTimerCircle(final String sn) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.set("timer_circle", JsonUtils.newArrayNode());

        return sendGet(sn, json);
    }

    public static Maybe<JsonNode> setTimerCircle(final String sn, final String p_w, final JsonNode[] timerCircle) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.set("timer_circle", JsonUtils.toArrayNode(timerCircle));
        json.put("p_w", p_w);
        return ApiClient.INSTANCE.call(sn, "set", json);
    }

    /**
     * Writes p_w into the caller's own conf node, so that node is changed. A
     * DeviceInvalidPasswordException is posted on the EventBus with the serial and still reaches
     * subscribers as the error, because doOnError only observes it.
     */
    public static Maybe<JsonNode> setDeviceConfig(final String sn, final String p_w, final ObjectNode conf) {
        conf.put("p_w", p_w);
        return ApiClient.INSTANCE.call(sn, "set", conf).doOnError(e -> {
            if (e instanceof DeviceInvalidPasswordException) {
                EventBus.getInstance().post(new DevicePasswordInvalidEvent(sn));
            }
        });
    }

    public static Maybe<JsonNode> sendGet(final String sn, final ObjectNode conf) {
        return ApiClient.INSTANCE.call(sn, "get", conf);
    }

    public static Maybe<JsonNode> getWithDefaults(final String sn) {
        return ApiClient.INSTANCE.call(sn, "get", JsonUtils.newObjectNode());
    }

    /**
     * Devices are renamed by sn through db_agent2, whereas changeCameraNickname renames cameras by
     * uuid through pet_mgr.
     */
    public static Maybe<JsonNode> changeDeviceNickname(final String userId, final String sid, final String nickname) {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", userId);
        json.put("sn", sid);
        json.put("nickname", nickname);

        return ApiClient.INSTANCE.call("db_agent2", "device_nickname_change", json);
    }

    public static Maybe<JsonNode> changeCameraNickname(final String userId, final String uuid, final String nickname) {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", userId);
        json.put("uuid", uuid);
        json.put("nickname", nickname);

        return ApiClient.INSTANCE.call("pet_mgr", "user_change_camera_nickname", json);
    }

    /**
     * Unlike changeDevicePwd, this method takes the user id from UserAuthStore rather than from a
     * parameter.
     */
    public static Maybe<JsonNode> changeCameraPassword(final String uuid, final String oldPwd, final String newPwd) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("uuid", uuid);
        json.put("old_pwd", oldPwd);
        json.put("new_pwd", newPwd);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("pet_mgr", "user_change_camera_pwd", json);
    }

    public static Maybe<JsonNode> changeDevicePwd(final String userId, final String sn, final String passwd_o, final String passwd_n) {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", userId);
        json.put("sn", sn);
        json.put("passwd_n", passwd_n);
        json.put("passwd_o", passwd_o);

        return ApiClient.INSTANCE.call("db_agent2", "device_pwd_change", json);
    }

    /**
     * Sent to the device_stats service rather than to the device serial, with sn and p_w carried
     * in the body. As in setDeviceConfig, a rejected password also posts a
     * DevicePasswordInvalidEvent for sn.
     */
    public static Maybe<JsonNode> setDeviceWifi(final String sn, final String p_w, final String ssid, final String ssid_pwd) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("p_w", p_w);
        json.put("ssid", ssid);
        json.put("ssid_pwd", ssid_pwd);
        json.put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.INSTANCE.call("device_stats", "dev_ssid_set", json).doOnError(e -> {
            if (e instanceof DeviceInvalidPasswordException) {
                EventBus.getInstance().post(new DevicePasswordInvalidEvent(sn));
            }
        });
    }

    /**
     * Keeps only ids that are exactly 12 digits, the device serial form that changeNickname tests
     * for. Example: {"123456789012", "abc"} sends only the first. If none remain, the Maybe
     * completes empty and no call is made. Otherwise the reply's info node is emitted, and
     * Jackson's path gives a missing node, not null, when info is absent.
     */
    public static Maybe<JsonNode> checkUpgrade(final String[] sn, final String userId) {
        ArrayList<String> sids = new ArrayList<>();
        for (String s : sn) {
            if (Pattern.matches("\\d+", s) && s.length() == 12) {
                sids.add(s);
            }
        }

        if (sids.size() == 0) {
            return Maybe.empty();
        }

        final ObjectNode json = JsonUtils.newObjectNode();
        json.set("devices", JsonUtils.toTree(sids));
        json.put("user_id", userId);
        json.put("format", true);
        json.put("lang", CommonUtils.getLanguageType());

        return ApiClient.INSTANCE.call("dev_upgrade", "upgrade_check", json)
                .map(j -> j.path("info"));
    }

    public static Maybe<JsonNode> deleteCamera(final String uuid) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("uuid", uuid);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("pet_mgr", "user_del_camera", json);
    }

    public static Maybe<JsonNode> unbindDevice(final String userId, final String sn) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", userId);
        json.put("sn", sn);
        return ApiClient.INSTANCE.call("db_agent2", "device_unbind", json);
    }

    /**
     * upgrade_start takes two parallel arrays. Here devices and p_w each hold a single entry, so
     * the password sits at the same index as its serial.
     */
    public static Maybe<JsonNode> startUpgrade(final String sn, final String password) {
        final ObjectNode json = JsonUtils.newObjectNode();

        ArrayNode devices = JsonUtils.newArrayNode();
        devices.add(sn);
        ArrayNode p_w = JsonUtils.newArrayNode();
        p_w.add(password);
        json.set("p_w", p_w);
        json.set("devices", devices);
        json.put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.INSTANCE.call("dev_upgrade", "upgrade_start", json);
    }

    public static Maybe<JsonNode> getEnergyPrice(final String snAndPw) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", snAndPw);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("device_E_price", "xy_E_price_get", json);
    }

    /**
     * timerEnergyPrice is attached under conf exactly as the caller built it.
     */
    public static Maybe<JsonNode> setEnergyPrice(final String sn, final String p_w, final JsonNode timerEnergyPrice) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);

        json.put("p_w", p_w);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.set("conf", timerEnergyPrice);
        return ApiClient.INSTANCE.call("device_E_price", "xy_E_price_set", json);
    }

    public static Maybe<JsonNode> getMessages(final String sn) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("lang", CommonUtils.getLanguageType());
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.INSTANCE.call("message_mgr", "kp11c4_get_msg", json);
    }

    /**
     * Applies the same 12-digit filter and empty completion as checkUpgrade, but sends the list
     * under dev_sn and emits the whole reply.
     */
    public static Maybe<JsonNode> getUserDeviceInfo(final List<String> sn) {
        List<String> sids = new ArrayList<>();
        for (String s : sn) {
            if (Pattern.matches("\\d+", s) && s.length() == 12) {
                sids.add(s);
            }
        }

        if (sids.size() == 0) {
            return Maybe.empty();
        }

        final ObjectNode json = JsonUtils.newObjectNode();
        json.set("dev_sn", JsonUtils.toTree(sids));

        json.put("format", true);
        json.put("lang", CommonUtils.getLanguageType());
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("user_mgr", "user_dev_info", json);
    }

    /**
     * Passing -1 for type or subType leaves that filter field out of the request.
     */
    public static Maybe<JsonNode> getSensorDevices(int type, int subType) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());

        if (type != -1) {
            json.put("dev_type", type);
        }
        if (subType != -1) {
            json.put("dev_subtype", subType);
        }
        return ApiClient.INSTANCE.call("db_agent2", "user_get_sensor_device", json);
    }

    /**
     * Unlike checkUpgrade, this method does no filtering, so every entry of sn is sent.
     */
    public static Maybe<JsonNode> getDevicesDetail(final String[] sn) {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("flavor", "fenmeDex");
        json.set("devices", JsonUtils.toArrayNode(sn));
        json.put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.INSTANCE.call("device_stats", "dev_detail_info", json);
    }

    public static Maybe<JsonNode> getStatusRecords(final String sn, final int lastTime) {
        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("lang", CommonUtils.getLanguageType());
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("last_time", lastTime);

        return ApiClient.INSTANCE.call("message_mgr", "dev_status_record_get", json);
    }

    public static Maybe<JsonNode> getApList(final String sn) {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());

        return ApiClient.INSTANCE.call("device_stats", "dev_ap_list_get", json);
    }

    public static Maybe<JsonNode> getErrorMessages(final String sn) {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("message_mgr", "get_err_msg", json);
    }

    public static Maybe<JsonNode> getLowWaterClearTime(final String sn) {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("lang", CommonUtils.getLanguageType());
        return ApiClient.INSTANCE.call("message_mgr", "dev_LW_clear_t_get", json);
    }

    /**
     * replace puts bind_sn with an empty array, the same read pattern that getTimerSet builds with
     * set.
     */
    public static Maybe<JsonNode> getBindInfo(final String sn) {

        final ObjectNode json = JsonUtils.newObjectNode();
        json.replace("bind_sn", JsonUtils.newArrayNode());

        return sendGet(sn, json);
    }

}
