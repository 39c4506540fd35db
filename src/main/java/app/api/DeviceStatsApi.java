/*
 * Builds JSON request bodies for device statistics, power on/off history, energy readings, device
 * messages and timezone setting. Each one is sent through ApiClient.INSTANCE.call with a service
 * name and a method name, and the reply comes back as a Maybe. Every method is a stateless static
 * helper. The body is built eagerly, so the user id read from UserAuthStore is the one stored when
 * the method is called, not when the Maybe is subscribed. Optional arguments are left out of the
 * body: null for the Integer parameters, and -1 for the int parameters of the two turn-info
 * methods.
 */
package app.api;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import io.reactivex.rxjava3.core.Maybe;

import event.DevicePasswordInvalidEvent;

import rpc.ApiClient;

import util.EventBus;
import util.JsonUtils;

public class DeviceStatsApi {
    /**
     * 清理统计数据
     */
    public static Maybe<JsonNode> cleanStats(String sn) {
        // The body is only sn and the current user id; the chain works because ObjectNode.put
        // returns the same node.
        ObjectNode req = JsonUtils.newObjectNode()
                .put("sn", sn)
                .put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("device_stats", "clean_stats", req);
    }

    public static Maybe<JsonNode> getOtherInfo(String sn, String startTime, String endTime, String unit, String[] keys) {
        ObjectNode req = JsonUtils.newObjectNode();
        ArrayNode array = JsonUtils.newArrayNode();
        // Keys are copied in order into a JSON array. A null keys array throws
        // NullPointerException here, before any call is made, and an empty array sends an empty
        // keys list.
        for (String key : keys) {
            array.add(key);
        }
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        req.put("sn", sn);
        // start_time and end_time are sent as the given strings, unlike getEnergyInfoByRange,
        // which sends them as JSON numbers.
        req.put("start_time", startTime);
        req.put("end_time", endTime);
        req.set("keys", array);
        req.put("unit", unit);

        // other_info_get is also the target of getOtherInfoByDate, which sends date parts instead
        // of a time range.
        return ApiClient.INSTANCE.call("device_stats", "other_info_get", req);
    }

    public static Maybe<JsonNode> getEnergyInfoByDate(String sn, Integer year, Integer month, Integer day, Integer week) {
        ObjectNode req = JsonUtils.newObjectNode();
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        req.put("sn", sn);
        // Each date part is optional, so passing only year sends user_id, sn and year, and passing
        // all nulls sends just user_id and sn.
        if (year != null) {
            req.put("year", year);
        }
        if (month != null) {
            req.put("month", month);
        }
        if (day != null) {
            req.put("day", day);
        }
        if (week != null) {
            req.put("hour", week);
        }
        // E_info_get is shared with getEnergyInfoByRange and getHouseEnergyInfo, which send a time
        // range or a house_id instead of sn plus date parts.
        return ApiClient.INSTANCE.call("device_stats", "E_info_get", req);
    }

    public static Maybe<JsonNode> getEnergyInfoByRange(String sn, long startTime, long endTime, String unit, int timezone) {
        ObjectNode req = JsonUtils.newObjectNode();
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        req.put("sn", sn);
        // No field is optional here: both times go out as JSON numbers, and unit and timezone are
        // always included.
        req.put("start_time", startTime);
        req.put("end_time", endTime);
        req.put("unit", unit);
        req.put("timezone", timezone);

        return ApiClient.INSTANCE.call("device_stats", "E_info_get", req);
    }

    public static Maybe<JsonNode> getEnergyMeterInfo(String sn, long startTime, long endTime, String unit, int timezone) {
        ObjectNode req = JsonUtils.newObjectNode();
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        req.put("sn", sn);
        req.put("start_time", startTime);
        req.put("end_time", endTime);
        req.put("unit", unit);
        req.put("timezone", timezone);

        // The body is the same as in getEnergyInfoByRange; only the method name, E_M_info_get,
        // differs.
        return ApiClient.INSTANCE.call("device_stats", "E_M_info_get", req);
    }

    public static Maybe<JsonNode> getOtherInfoByDate(String sn, Integer year, Integer month, Integer day, Integer week, String[] keys) {
        ObjectNode req = JsonUtils.newObjectNode();
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        req.put("sn", sn);
        // year is written even when null, which Jackson's put(String, Integer) stores as a JSON
        // null, while a null month, day or week is left out.
        req.put("year", year);
        if (month != null) {
            req.put("month", month);
        }
        if (day != null) {
            req.put("day", day);
        }
        if (week != null) {
            req.put("hour", week);
        }
        // JsonUtils.toArrayNode builds the keys array here, instead of the manual loop used in
        // getOtherInfo.
        req.set("keys", JsonUtils.toArrayNode(keys));
        return ApiClient.INSTANCE.call("device_stats", "other_info_get", req);
    }

    public static Maybe<JsonNode> getOtherInfoV2(String[] sn, Integer year, Integer month, Integer day, Integer week, String[] keys) {
        ObjectNode req = JsonUtils.newObjectNode();
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        // This is the multi-device form: the sn array goes out as devices, and the call targets
        // other_info_getV2. Date-part handling matches getOtherInfoByDate, including year always
        // being written.
        req.set("devices", JsonUtils.toArrayNode(sn));
        req.put("year", year);
        if (month != null) {
            req.put("month", month);
        }
        if (day != null) {
            req.put("day", day);
        }
        if (week != null) {
            req.put("hour", week);
        }
        req.set("keys", JsonUtils.toArrayNode(keys));
        return ApiClient.INSTANCE.call("device_stats", "other_info_getV2", req);
    }


    /**
     * 获取开关机时间信息
     * <p>
     * A value of -1 leaves that field out of the request.
     */
    public static Maybe<JsonNode> getDeviceTurnInfo(String sn, int year, int month, int day, int st_year, int ed_year) {
        ObjectNode req = JsonUtils.newObjectNode();
        req.put("sn", sn);
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        if (year != -1) {
            req.put("year", year);
        }
        if (month != -1) {
            req.put("month", month);
        }
        if (day != -1) {
            req.put("day", day);
        }
        // The year span uses its own field names, so it can be sent with or without
        // year/month/day. For example, year=-1, month=-1, day=-1, st_year=5, ed_year=7 sends only
        // sn, user_id, year_start 5 and year_end 7.
        if (st_year != -1) {
            req.put("year_start", st_year);
        }
        if (ed_year != -1) {
            req.put("year_end", ed_year);
        }
        return ApiClient.INSTANCE.call("device_stats", "dev_trun_info_get", req);
    }

    /**
     * This builds the same request as getDeviceTurnInfo, with the same -1 rule for all five ints,
     * and adds is_sec=true.
     */
    public static Maybe<JsonNode> getDeviceTurnInfoSec(String sn, int year, int month, int day, int st_year, int ed_year) {
        ObjectNode req = JsonUtils.newObjectNode();
        req.put("sn", sn);
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        if (year != -1) {
            req.put("year", year);
        }
        if (month != -1) {
            req.put("month", month);
        }
        if (day != -1) {
            req.put("day", day);
        }
        if (st_year != -1) {
            req.put("year_start", st_year);
        }
        if (ed_year != -1) {
            req.put("year_end", ed_year);
        }
        req.put("is_sec", true);
        return ApiClient.INSTANCE.call("device_stats", "dev_trun_info_get", req);
    }

    /**
     * The query is keyed by house_id instead of sn. A null year, month or week is omitted, and
     * week is sent under the day field.
     */
    public static Maybe<JsonNode> getHouseEnergyInfo(int houseId, Integer year, Integer month, Integer week) {
        ObjectNode req = JsonUtils.newObjectNode();
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        req.put("house_id", houseId);
        if (year != null) {
            req.put("year", year);
        }
        if (month != null) {
            req.put("month", month);
        }
        if (week != null) {
            req.put("day", week);
        }
        return ApiClient.INSTANCE.call("device_stats", "E_info_get", req);
    }

    public static Maybe<JsonNode> getMessage(String sn) {
        ObjectNode req = JsonUtils.newObjectNode();
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        req.put("sn", sn);
        // This call goes to the message_mgr service rather than device_stats, with only the user
        // id and sn.
        return ApiClient.INSTANCE.call("message_mgr", "kd5p1_get_msg", req);
    }

    public static Maybe<JsonNode> setDeviceTimezone(String sn, int timezone, int timezone_min) {
        ObjectNode req = JsonUtils.newObjectNode();
        req.put("user_id", UserAuthStore.getInstance().getUserId());
        // The two parts are sent as separate ints, not combined: timezone=5 and timezone_min=30 go
        // out as timezone 5 and timezone_mins 30.
        req.put("timezone", timezone);
        req.put("timezone_mins", timezone_min);
        req.put("sn", sn);
        // doOnError only observes the failure. A DeviceInvalidPasswordException also posts
        // DevicePasswordInvalidEvent for this sn on the EventBus, and every error, including that
        // one, still reaches the subscriber unchanged.
        return ApiClient.INSTANCE.call("device_stats", "dev_timezone_set", req).doOnError(it -> {
            if (it instanceof DeviceInvalidPasswordException) {
                EventBus.getInstance().post(new DevicePasswordInvalidEvent(sn));
            }
        });
    }
}
