/*
 * Wraps the infrared remote calls of the remote "ir_mgr" service: each method builds a fresh JSON
 * object from its arguments and returns the Maybe<JsonNode> of ApiClient.INSTANCE.call. Most
 * requests also carry the user id read from UserAuthStore at the moment of the call, but
 * getIrAreaList and getNextXhList do not. The three set*IrLib methods add one side effect: when
 * the call fails with DeviceInvalidPasswordException, they post a DevicePasswordInvalidEvent for
 * the device's sn on AppEventBus. Because doOnError only observes the failure, the error still
 * reaches the subscriber.
 */
package app.api;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fenmedex.app.user.UserAuthStore;
import com.fenmedex.app.utils.JSONRpc.exception.DeviceInvalidPasswordException;

import io.reactivex.rxjava3.core.Maybe;

import event.DevicePasswordInvalidEvent;

import app.util.CommonUtils;

import util.AppEventBus;
import util.JsonUtils;

import rpc.ApiClient;

public class IrRemoteApi {

    /**
     * channel_num travels as a JSON number and channel as a string. ir_type is a string here, as
     * in the other channel methods.
     */
    public static Maybe<JsonNode> addDeviceChannel(String sn, String irType, String channel, int channelNum) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("channel", channel);
        json.put("channel_num", channelNum);
        json.put("ir_type", irType);
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "ir_device_channel_add", json);
    }

    /**
     * Deleting needs only ir_type, sn and channel plus the user id; no channel_num is sent, unlike
     * addDeviceChannel.
     */
    public static Maybe<JsonNode> deleteDeviceChannel(String sn, String irType, String channel) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("ir_type", irType);
        json.put("sn", sn);
        json.put("channel", channel);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "ir_device_channel_del", json);
    }

    public static Maybe<JsonNode> getDeviceTvStbInfo(String sn) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "get_device_tv_stb_info", json);
    }

    public static Maybe<JsonNode> getDeviceChannel(String sn, String irType,String pp, String xh) {

        ObjectNode json = JsonUtils.newObjectNode();
        json.put("ir_type", irType);
        json.put("sn", sn);
        // pp and xh are sent as a pair only when both are non-empty. If either is null or empty,
        // both are left out and the request carries just ir_type, sn and the user id.
        if (!TextUtils.isEmpty(pp) && !TextUtils.isEmpty(xh)) {
            json.put("pp", pp);
            json.put("xh", xh);
        }
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "ir_device_channel_get", json);
    }

    /**
     * The argument names and JSON keys do not line up one to one. areaEn and areaCn go to
     * provinceEN and provinceCN, while province_id, provinceEn and provinceCn go to cityid, cityEN
     * and city. tvOper and tvOperId go to oper_name and oper_key. Unlike the other channel
     * methods, no user id is added.
     */
    public static Maybe<JsonNode> setDeviceChannelArea(String sn, String p_w,String ir_type, String areaEn,String areaCn, String province_id,String provinceEn,String provinceCn, String tvOper, String tvOperId) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("p_w", p_w);
        json.put("ir_type", ir_type);
        json.put("oper_name", tvOper);
        json.put("oper_key", tvOperId);
        json.put("provinceEN", areaEn);
        json.put("provinceCN", areaCn);

        json.put("cityid", province_id);
        json.put("cityEN", provinceEn);
        json.put("city", provinceCn);

        return ApiClient.INSTANCE.call("ir_mgr", "ir_device_channel_area_set", json);

    }
    /**
     * Only ir_type is sent. put returns the node itself, so the chained call yields the same
     * ObjectNode.
     */
    public static Maybe<JsonNode> getIrAreaList(String ir_type) {
        ObjectNode json = JsonUtils.newObjectNode().put("ir_type", ir_type);
        return ApiClient.INSTANCE.call("ir_mgr", "ir_area_list_get", json);
    }

    /**
     * ir_type is an int here and is sent as a JSON number, whereas the channel methods send it as
     * a string.
     */
    public static Maybe<JsonNode> deleteStbIrLib(int ir_type, String pp,String xh) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("ir_type", ir_type);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("pp", pp);
        json.put("xh", xh);
        return ApiClient.INSTANCE.call("ir_mgr", "tv_stb_ir_lib_del", json);
    }

    /**
     * Sends only the value of CommonUtils.getLanguageType at call time and the user id; no sn is
     * sent.
     */
    public static Maybe<JsonNode> getIrLibs() {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("lang", CommonUtils.getLanguageType());
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "get_ir_libs", json);
    }

    /**
     * getExtendFuncInfo and getExtendFuncStudy send the same three keys and differ only in the
     * ir_mgr method name.
     */
    public static Maybe<JsonNode> getExtendFuncInfo(String sn, int ir_type) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("ir_type", ir_type);
        return ApiClient.INSTANCE.call("ir_mgr", "ir_extend_func_info_get", json);
    }


    public static Maybe<JsonNode> getDeviceFuncType(String sn) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "ir_device_functype_get", json);
    }

    /**
     * Identified by pp and xh only; no sn is sent, so the request is not tied to one device.
     */
    public static Maybe<JsonNode> getAcLimitFunction(String pp, String xh) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("pp", pp);
        json.put("xh", xh);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "get_AC_ir_limit_function", json);
    }

    public static Maybe<JsonNode> getExtendFuncStudy(String sn, int ir_type) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("ir_type", ir_type);
        return ApiClient.INSTANCE.call("ir_mgr", "ir_extend_func_study_get", json);
    }

    public static Maybe<JsonNode> getIrChannelList(String pp, String xh,   String ir_type) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("pp", pp);
        json.put("xh", xh);
        json.put("ir_type", ir_type);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "ir_channel_list_get", json);
    }

    public static Maybe<JsonNode> getTvStbStudy(String sn, int ir_type) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("ir_type", ir_type);
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "tv_stb_study_get", json);
    }

    /**
     * Sends only the user id, with no sn or ir_type.
     */
    public static Maybe<JsonNode> getSelfdefLibs() {
        ObjectNode json = JsonUtils.newObjectNode().put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "tv_stb_selfdef_libs_get", json);
    }

    /**
     * xh_list is attached as the given node, and Jackson's set stores a JSON null when it is null.
     * operator is sent as a plain number, and no user id goes with this request.
     */
    public static Maybe<JsonNode> getNextXhList(String sn, String pp, String xh, JsonNode xh_list,int ir_type, int operator) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("pp", pp);
        json.put("xh", xh);
        json.put("ir_type", ir_type);
        json.set("xh_list", xh_list);
        json.put("operator", operator);
        return ApiClient.INSTANCE.call("ir_mgr", "ir_next_xh_list_get", json);
    }

    /**
     * Both the old and new pp and xh values are sent in one request, and nothing here checks that
     * they differ.
     */
    public static Maybe<JsonNode> renameSelfdefLib(String sn, int ir_type, String oldPp, String oldXh, String newPp, String newXh) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("ir_type", ir_type);
        json.put("new_pp", newPp);
        json.put("new_xh", newXh);
        json.put("old_pp", oldPp);
        json.put("old_xh", oldXh);
        return ApiClient.INSTANCE.call("ir_mgr", "tv_stb_selfdef_lib_name_modify", json);
    }


    /**
     * p_w is sent here, as in the study, channel-area, channel and code-data setters. The
     * key-name, key-reset and library-save calls go without it.
     */
    public static Maybe<JsonNode> sendExtendFuncKey(String sn, String p_w, int ir_type, String key) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("p_w", p_w);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("ir_type", ir_type);
        json.put("key", key);
        return ApiClient.INSTANCE.call("ir_mgr", "ir_extend_func_key_send", json);
    }

    public static Maybe<JsonNode> setExtendFuncKeyName(String sn, int ir_type, String key, String keyName) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("ir_type", ir_type);
        json.put("key", key);
        json.put("key_name", keyName);
        return ApiClient.INSTANCE.call("ir_mgr", "ir_extend_func_key_name_set", json);
    }

    /**
     * study is sent as given under ir_extend_func_study, and its range is not checked here.
     */
    public static Maybe<JsonNode> setExtendFuncStudy(String sn, String p_w, int ir_type, String key, int study) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("p_w", p_w);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("ir_type", ir_type);
        json.put("key", key);
        json.put("ir_extend_func_study", study);
        return ApiClient.INSTANCE.call("ir_mgr", "ir_extend_func_study_set", json);
    }

    /**
     * Shares the ir_device_channel_set method with setDeviceChannel. This variant sends pp and xh
     * and no p_w, while the other sends p_w and no pp or xh, so only the payload's keys tell the
     * two requests apart.
     */
    public static Maybe<JsonNode> setDeviceChannelByXh(String sn, String ir_type, String channel, String pp, String xh) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("ir_type", ir_type);
        json.put("sn", sn);
        json.put("channel", channel);
        json.put("pp", pp);
        json.put("xh", xh);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "ir_device_channel_set", json);
    }

    public static Maybe<JsonNode> setDeviceChannel(String sn, String ir_type, String channel, String p_w) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("ir_type", ir_type);
        json.put("sn", sn);
        json.put("channel", channel);
        json.put("p_w", p_w);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "ir_device_channel_set", json);
    }

    /**
     * functype is turned into a JSON tree by JsonUtils.toTree and sent under functype_conf.
     */
    public static Maybe<JsonNode> setDeviceFuncType(String sn, int[] functype) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.set("functype_conf", JsonUtils.toTree(functype));
        return ApiClient.INSTANCE.call("ir_mgr", "ir_device_functype_set", json);
    }

    /**
     * Shares ir_code_data_set with setIrCodeDataMode. This one sends brand_key under "key", and
     * the other sends an int under "mode"; both carry sn, p_w, ir_type, pp and xh.
     */
    public static Maybe<JsonNode> setIrCodeData( String sn, String p_w, int ir_type, String pp, String xh,String brand_key) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("ir_type", ir_type);
        json.put("p_w", p_w);
        json.put("xh", xh);
        json.put("pp", pp);
        json.put("key", brand_key);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "ir_code_data_set", json);
    }

    public static Maybe<JsonNode> setIrCodeDataMode( String sn, String p_w, int ir_type, String pp, String xh,int mode) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("ir_type", ir_type);
        json.put("sn", sn);
        json.put("p_w", p_w);
        json.put("mode", mode);
        json.put("pp", pp);
        json.put("xh", xh);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "ir_code_data_set", json);
    }

    /**
     * keyName is sent under "key", the same key the study and send methods use for the key being
     * acted on.
     */
    public static Maybe<JsonNode> resetTvStbKey(String sn, int ir_type, String keyName) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("ir_type", ir_type);
        json.put("key", keyName);
        return ApiClient.INSTANCE.call("ir_mgr", "tv_stb_key_reset", json);
    }

    /**
     * saveTvStbIrLib and deleteStbIrLib carry the same pp, xh, ir_type and user id, but only the
     * save also sends sn.
     */
    public static Maybe<JsonNode> saveTvStbIrLib(String sn, int ir_type, String pp, String xh) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        json.put("sn", sn);
        json.put("ir_type", ir_type);
        json.put("pp", pp);
        json.put("xh", xh);
        return ApiClient.INSTANCE.call("ir_mgr", "tv_stb_ir_lib_save", json);
    }

    public static Maybe<JsonNode> setTvStbStudy(String sn, String p_w, int ir_type, String key) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("ir_type", ir_type);
        json.put("sn", sn);
        // ir_tv_stb_study is always 1 here, and this method has no way to send any other value.
        json.put("ir_tv_stb_study", 1);
        json.put("p_w", p_w);
        json.put("key", key);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "tv_stb_study_set", json);
    }

    public static Maybe<JsonNode> setStbIrLib(String sn, String xh, String pp) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("xh", xh);
        json.put("pp", pp);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        // doOnError runs this check before the error is passed on. Listeners on AppEventBus learn
        // of the bad device password, and the caller's own error handling still runs.
        return ApiClient.INSTANCE.call("ir_mgr", "set_STB_ir_lib", json).doOnError(e -> {
            if (e instanceof DeviceInvalidPasswordException) {
                AppEventBus.getInstance().post(new DevicePasswordInvalidEvent(sn));
            }
        });
    }

    public static Maybe<JsonNode> setTvIrLib(String sn, String xh, String pp) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("sn", sn);
        json.put("xh", xh);
        json.put("pp", pp);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "set_TV_ir_lib", json).doOnError(e -> {
            if (e instanceof DeviceInvalidPasswordException) {
                AppEventBus.getInstance().post(new DevicePasswordInvalidEvent(sn));
            }
        });
    }

    /**
     * Takes its arguments as (xh, pp, sn), not in the (sn, xh, pp) order of setStbIrLib and
     * setTvIrLib. Passing them in the other order would send xh as sn.
     */
    public static Maybe<JsonNode> setAcIrLib(String xh, String pp, String sn) {
        ObjectNode json = JsonUtils.newObjectNode();
        json.put("xh", xh);
        json.put("pp", pp);
        json.put("sn", sn);
        json.put("user_id", UserAuthStore.getInstance().getUserId());
        return ApiClient.INSTANCE.call("ir_mgr", "set_AC_ir_lib", json).doOnError(e -> {
            if (e instanceof DeviceInvalidPasswordException) {
                AppEventBus.getInstance().post(new DevicePasswordInvalidEvent(sn));
            }
        });
    }

}
