/*
 * Stand-in for the app's cloud service (not the real server): the scene (intel_mgr), share
 * (device_auth_mgr) and infrared (ir_mgr) methods of CloudServer. The IR library (brands, models,
 * areas, channels) comes from the "ir" part of devices.json; what a device learns or is set to is
 * kept per device and IR type.
 */
package cloudserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CloudExtras {

    public final Cloud cloud;

    /** Scenes by id: one-touch scenes and automations, each with its owner. */
    public final Map<Integer, ObjectNode> scenes = new LinkedHashMap<>();
    public final Map<Integer, String> sceneOwners = new HashMap<>();
    /** Share codes: the owner, the devices and the expiry time. */
    public final Map<String, ObjectNode> shareCodes = new HashMap<>();
    /** The IR libraries a user saved, by user id. */
    public final Map<String, ObjectNode> savedLibs = new HashMap<>();

    public CloudExtras(Cloud cloud) {
        this.cloud = cloud;
    }

    public JsonNode call(Cloud.User u, String name, ObjectNode p) {
        if (name.startsWith("intel_mgr.")) {
            return scene(u, name.substring(10), p);
        }
        if (name.startsWith("device_auth_mgr.")) {
            return share(u, name.substring(16), p);
        }
        return ir(u, name.substring(7), p);
    }

    // ---- scenes ----

    public ObjectNode findScene(Cloud.User u, String idKey, JsonNode p) {
        int id = p.path(idKey).asInt();
        ObjectNode scene = scenes.get(id);
        if (scene == null || !u.id.equals(sceneOwners.get(id))) {
            throw Cloud.fault(Cloud.OBJECT_NOT_FOUND);
        }
        return scene;
    }

    public ObjectNode newScene(Cloud.User u, String idKey, String nameKey, String name) {
        int id = cloud.nextId++;
        ObjectNode scene = Cloud.o().put(idKey, id).put(nameKey, name);
        scene.set("tasks", Cloud.M.createArrayNode());
        scenes.put(id, scene);
        sceneOwners.put(id, u.id);
        return scene;
    }

    public List<ObjectNode> scenesOf(Cloud.User u, String idKey) {
        List<ObjectNode> list = new ArrayList<>();
        scenes.forEach((id, scene) -> {
            if (u.id.equals(sceneOwners.get(id)) && scene.has(idKey)) {
                list.add(scene);
            }
        });
        return list;
    }

    /** Keeps what the app sends for a scene, without the request's own fields. */
    public static void merge(ObjectNode scene, ObjectNode p) {
        ObjectNode conf = p.deepCopy();
        conf.remove(List.of("user_id", "version", "flavor", "lang"));
        scene.setAll(conf);
    }

    public JsonNode scene(Cloud.User u, String method, ObjectNode p) {
        switch (method) {
            case "user_add_onetouch":
                return Cloud.o().put("onetouch_id", newScene(u, "onetouch_id", "onetouch_name", p.path("onetouch_name").asText()).path("onetouch_id").asInt());
            case "user_add_intel_auto": {
                ObjectNode scene = newScene(u, "intel_auto_id", "intel_auto_name", p.path("intel_auto_name").asText());
                scene.put("enable", true);
                scene.set("condition_array", Cloud.M.createArrayNode());
                return Cloud.o().put("intel_auto_id", scene.path("intel_auto_id").asInt());
            }
            case "user_del_onetouch":
            case "user_del_intel_auto": {
                String idKey = method.endsWith("onetouch") ? "onetouch_id" : "intel_auto_id";
                int id = findScene(u, idKey, p).path(idKey).asInt();
                scenes.remove(id);
                sceneOwners.remove(id);
                return Cloud.o().put(idKey, id);
            }
            case "user_enable_intel_auto":
                findScene(u, "intel_auto_id", p).put("enable", p.path("enable").asBoolean());
                return Cloud.o();
            case "user_set_onetouch_conf":
                merge(findScene(u, "onetouch_id", p), p);
                return Cloud.o();
            case "user_set_intel_auto_info":
                merge(findScene(u, "intel_auto_id", p), p);
                return Cloud.o();
            case "user_get_onetouch_info": {
                ArrayNode all = Cloud.M.createArrayNode();
                for (ObjectNode scene : scenesOf(u, "onetouch_id")) {
                    all.add(Cloud.o().put("onetouch_id", scene.path("onetouch_id").asInt())
                            .put("onetouch_name", scene.path("onetouch_name").asText()));
                }
                return Cloud.o().set("all_onetouch", all);
            }
            case "user_get_onetouch_conf": {
                ArrayNode info = Cloud.M.createArrayNode();
                for (JsonNode id : p.path("onetouch_ids")) {
                    info.add(findScene(u, "onetouch_id", Cloud.o().put("onetouch_id", id.asInt())));
                }
                return Cloud.o().set("onetouch_info", info);
            }
            case "user_get_intel_auto_info": {
                ArrayNode list = Cloud.M.createArrayNode();
                scenesOf(u, "intel_auto_id").forEach(list::add);
                return Cloud.o().set("intel_auto", list);
            }
            case "user_set_onetouch_now": {
                // Runs the scene: each task's values go into its device's state.
                ArrayNode done = Cloud.M.createArrayNode();
                for (JsonNode task : findScene(u, "onetouch_id", Cloud.o().put("onetouch_id", p.path("onetouch_now_id").asInt())).path("tasks")) {
                    Cloud.Device d = cloud.devices.get(task.path("sn").asText());
                    if (d != null && cloud.canUse(u, d) && d.online) {
                        ObjectNode values = task.deepCopy();
                        values.remove(List.of("type", "subtype", "showstr", "IEEE_addr", "zonetype", "subdev_nickname", "delay"));
                        cloud.apply(d, values);
                        done.add(d.sn);
                    }
                }
                return Cloud.o().set("devices", done);
            }
            case "user_stop_onetouch_act":
                return Cloud.o();
            case "user_get_device_att": {
                Cloud.Device d = cloud.usable(u, p.path("sn").asText());
                ObjectNode att = d.extra.path("att").isObject() ? (ObjectNode) d.extra.path("att").deepCopy() : Cloud.o();
                att.set("subdev_info", d.state.path("subdev_info").isArray() ? d.state.path("subdev_info") : Cloud.M.createArrayNode());
                return Cloud.o().put("sn", d.sn).set("att", att);
            }
            default:
                throw Cloud.fault(Cloud.METHOD_NOT_FOUND);
        }
    }

    // ---- shares ----

    public ObjectNode shareCode(String code) {
        ObjectNode share = shareCodes.get(code);
        if (share == null) {
            throw Cloud.fault(Cloud.OBJECT_NOT_FOUND);
        }
        if (Cloud.now() > share.path("expires").asLong()) {
            throw Cloud.fault(Cloud.DEVICE_AUTH_CODE_EXPIRED);
        }
        return share;
    }

    public JsonNode share(Cloud.User u, String method, ObjectNode p) {
        switch (method) {
            case "get_auth_code": {
                ArrayNode sns = Cloud.M.createArrayNode();
                Iterable<?> ids = p.has("group_id") ? cloud.group(u, p.path("group_id").asInt()).devices : p.path("devices");
                for (Object id : ids) {
                    Cloud.Device d = cloud.usable(u, id instanceof JsonNode ? ((JsonNode) id).asText() : (String) id);
                    if (!u.id.equals(d.owner)) {
                        throw Cloud.fault(Cloud.ACCESS_DENY);
                    }
                    sns.add(d.sn);
                }
                String code = cloud.token(4).toUpperCase();
                // A share code is valid for one day.
                shareCodes.put(code, Cloud.o().put("owner", u.id).put("expires", Cloud.now() + 86400).set("devices", sns));
                return Cloud.o().put("auth_code", code);
            }
            case "get_auth_code_detail": {
                ObjectNode share = shareCode(p.path("auth_code").asText());
                Cloud.User owner = cloud.users.get(share.path("owner").asText());
                ArrayNode detail = Cloud.M.createArrayNode();
                for (JsonNode sn : share.path("devices")) {
                    Cloud.Device d = cloud.devices.get(sn.asText());
                    if (d != null && owner.id.equals(d.owner)) {
                        detail.add(Cloud.o().put("sn", d.sn).put("nickname", d.nick.getOrDefault(owner.id, d.name)).put("type", d.type));
                    }
                }
                return Cloud.o().put("user_type", owner.type).put("phone", owner.phone).set("detail", detail);
            }
            case "add_auth_device": {
                ObjectNode share = shareCode(p.path("auth_code").asText());
                ArrayNode added = Cloud.M.createArrayNode();
                for (JsonNode sn : share.path("devices")) {
                    Cloud.Device d = cloud.devices.get(sn.asText());
                    if (d != null && share.path("owner").asText().equals(d.owner) && !u.id.equals(d.owner)) {
                        d.guests.add(u.id);
                        d.sharedAt.put(u.id, Cloud.now());
                        d.house.put(u.id, u.focus);
                        added.add(d.sn);
                    }
                }
                return Cloud.o().set("devices", added);
            }
            case "get_user_auth_devices": {
                ArrayNode from = Cloud.M.createArrayNode();
                ArrayNode to = Cloud.M.createArrayNode();
                String only = p.path("sn").asText("");
                for (Cloud.Device d : cloud.devices.values()) {
                    if (!only.isEmpty() && !only.equals(d.sn)) {
                        continue;
                    }
                    if (d.guests.contains(u.id)) {
                        Cloud.User owner = cloud.users.get(d.owner);
                        from.add(cloud.deviceJson(u, d).put("user_name", owner.name).put("phone", owner.phone)
                                .put("user_type", owner.type).put("time", d.sharedAt.getOrDefault(u.id, 0L)));
                    }
                    if (u.id.equals(d.owner)) {
                        for (String guest : d.guests) {
                            Cloud.User g = cloud.users.get(guest);
                            to.add(cloud.deviceJson(u, d).put("dst_user_id_raw", g.id).put("user_name", g.name).put("phone", g.phone)
                                    .put("user_type", g.type).put("time", d.sharedAt.getOrDefault(guest, 0L)));
                        }
                    }
                }
                return Cloud.o().<ObjectNode>set("authfrom", from).set("authto", to);
            }
            case "remove_authfrom_devices": {
                Cloud.Device d = cloud.usable(u, p.path("sn").asText());
                if (u.id.equals(d.owner)) {
                    throw Cloud.fault(Cloud.ACCESS_DENY);
                }
                cloud.unbind(u, d);
                return Cloud.o();
            }
            case "remove_authto_devices": {
                Cloud.Device d = cloud.usable(u, p.path("sn").asText());
                if (!u.id.equals(d.owner)) {
                    throw Cloud.fault(Cloud.ACCESS_DENY);
                }
                String guest = p.path("dst_user_id_raw").asText();
                d.guests.remove(guest);
                d.house.remove(guest);
                d.nick.remove(guest);
                return Cloud.o();
            }
            default:
                throw Cloud.fault(Cloud.METHOD_NOT_FOUND);
        }
    }

    // ---- infrared ----

    /** What a device keeps for one IR type (TV, STB, AC...). */
    public static ObjectNode irOf(Cloud.Device d, String type) {
        return d.ir.with(type);
    }

    public ObjectNode libsOf(Cloud.User u) {
        return savedLibs.computeIfAbsent(u.id, id -> Cloud.o());
    }

    public ArrayNode libList(Cloud.User u, String irType) {
        return libsOf(u).withArray(irType.toLowerCase() + "_selfdef_libs");
    }

    public JsonNode ir(Cloud.User u, String method, ObjectNode p) {
        JsonNode catalog = cloud.seed.path("ir");
        String type = p.path("ir_type").asText("");
        switch (method) {
            case "get_ir_libs":
                return catalog.path("libs").deepCopy();
            case "ir_area_list_get":
                return Cloud.o().set("info", catalog.path("areas"));
            case "ir_channel_list_get":
                return Cloud.o().<ObjectNode>set("channels", catalog.path("channels")).set("hot_channel", catalog.path("hot_channels"));
            case "get_AC_ir_limit_function": {
                // the library of the brand (else the default), named by the asked brand and model as the screens check
                JsonNode functions = catalog.path("ac_functions").path(p.path("pp").asText());
                ObjectNode lib = (functions.isMissingNode() ? catalog.path("ac_functions").path("default") : functions).deepCopy();
                ((ObjectNode) lib.path("mode")).set("info", Cloud.o().put("brand", p.path("pp").asText()).put("model", p.path("xh").asText()));
                return lib.put("status", 0);
            }
            case "tv_stb_selfdef_libs_get": {
                ObjectNode libs = libsOf(u);
                libList(u, "tv");
                libList(u, "stb");
                return libs.deepCopy();
            }
            case "tv_stb_ir_lib_del": {
                ArrayNode list = libList(u, type);
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.path(i).path("pp").asText().equals(p.path("pp").asText()) && list.path(i).path("xh").asText().equals(p.path("xh").asText())) {
                        list.remove(i);
                    }
                }
                return Cloud.o();
            }
            default:
                break;
        }
        Cloud.Device d = cloud.usable(u, p.path("sn").asText());
        ObjectNode ir = irOf(d, type);
        switch (method) {
            case "set_TV_ir_lib":
            case "set_STB_ir_lib":
            case "set_AC_ir_lib": {
                if (!d.online) {
                    throw Cloud.fault(Cloud.DEVICE_OFFLINE);
                }
                String libType = method.substring(4, method.length() - 7);
                irOf(d, libType).put("pp", p.path("pp").asText()).put("xh", p.path("xh").asText());
                return Cloud.o();
            }
            case "get_device_tv_stb_info":
                return Cloud.o().<ObjectNode>set("tv_info", irOf(d, "TV").deepCopy()).set("stb_info", irOf(d, "STB").deepCopy());
            case "ir_next_xh_list_get": {
                // The models of the brand not tried yet (those in xh_list were).
                ArrayNode next = Cloud.M.createArrayNode();
                List<String> tried = new ArrayList<>();
                p.path("xh_list").forEach(x -> tried.add(x.asText()));
                for (JsonNode xh : catalog.path("libs").path(type.toLowerCase() + "_libs").path(p.path("pp").asText()).path("xh")) {
                    if (!tried.contains(xh.asText())) {
                        next.add(xh.asText());
                    }
                }
                return Cloud.o().<ObjectNode>set("xh_list", next).put("last_pp", p.path("pp").asText()).put("last_xh", p.path("xh").asText());
            }
            case "ir_device_channel_add":
                ir.with("channels").put(p.path("channel").asText(), p.path("channel_num").asInt());
                return Cloud.o();
            case "ir_device_channel_del":
                ir.with("channels").remove(p.path("channel").asText());
                return Cloud.o();
            case "ir_device_channel_get":
                return Cloud.o().<ObjectNode>set("channel_area", ir.with("channel_area").deepCopy()).set("channels", ir.with("channels").deepCopy());
            case "ir_device_channel_area_set": {
                cloud.command(d, p);
                ObjectNode area = p.deepCopy();
                area.remove(List.of("sn", "p_w", "ir_type", "user_id", "version"));
                ir.set("channel_area", area);
                return Cloud.o();
            }
            case "ir_device_channel_set":
            case "ir_code_data_set":
            case "ir_extend_func_key_send": {
                // Sends a code through the device: it is kept as the device's last IR command.
                if (p.has("p_w")) {
                    cloud.command(d, p);
                } else if (!d.online) {
                    throw Cloud.fault(Cloud.DEVICE_OFFLINE);
                }
                ObjectNode sent = p.deepCopy();
                sent.remove(List.of("sn", "p_w", "user_id", "version"));
                cloud.apply(d, Cloud.o().set("ir_sent", sent));
                return Cloud.o().put("mode", p.path("mode").asInt(0));
            }
            case "ir_device_functype_set":
                ir.set("functype_conf", p.path("functype_conf"));
                return Cloud.o();
            case "ir_device_functype_get":
                return Cloud.o().<ObjectNode>set("functype_conf", ir.path("functype_conf").isMissingNode() ? Cloud.M.createArrayNode() : ir.path("functype_conf"))
                        .set("functype_support", d.extra.path("functype_support"));
            case "ir_extend_func_info_get":
                return Cloud.o().set("keys", ir.with("keys").deepCopy());
            case "ir_extend_func_key_name_set":
                ir.with("keys").with(p.path("key").asText()).put("key_name", p.path("key_name").asText()).put("selfdef", true);
                return Cloud.o();
            case "ir_extend_func_study_set":
            case "tv_stb_study_set": {
                cloud.command(d, p);
                String field = method.startsWith("tv") ? "ir_tv_stb_study" : "ir_extend_func_study";
                ir.set(field, p.path(field));
                // A key that was learned is valid.
                ir.with("keys").with(p.path("key").asText()).put("valid", p.path(field).asInt() != 0);
                return Cloud.o().set(field, p.path(field));
            }
            case "ir_extend_func_study_get":
                return Cloud.o().set("ir_extend_func_study", ir.path("ir_extend_func_study"));
            case "tv_stb_study_get":
                return Cloud.o().set("ir_tv_stb_study", ir.path("ir_tv_stb_study"));
            case "tv_stb_key_reset":
                ir.with("keys").remove(p.path("key").asText());
                return Cloud.o();
            case "tv_stb_ir_lib_save":
                libList(u, type).add(Cloud.o().put("pp", p.path("pp").asText()).put("xh", p.path("xh").asText()).set("keys", ir.with("keys").deepCopy()));
                return Cloud.o();
            case "tv_stb_selfdef_lib_name_modify":
                for (JsonNode lib : libList(u, type)) {
                    if (lib.path("pp").asText().equals(p.path("old_pp").asText()) && lib.path("xh").asText().equals(p.path("old_xh").asText())) {
                        ((ObjectNode) lib).put("pp", p.path("new_pp").asText()).put("xh", p.path("new_xh").asText());
                    }
                }
                return Cloud.o();
            default:
                throw Cloud.fault(Cloud.METHOD_NOT_FOUND);
        }
    }
}
