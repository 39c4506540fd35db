/*
 * Stand-in for the app's cloud service (not the real server): the in-memory state of
 * CloudServer and its JSON-RPC methods for accounts, houses, rooms and groups, and devices.
 * Scenes, shares and IR codes are in CloudExtras, statistics in CloudStats.
 */
package cloudserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Cloud {

    public static final ObjectMapper M = new ObjectMapper();

    // Error codes of the replies: JSON-RPC 2.0's own, then the service's (-32000 and below).
    public static final int PARSE_ERROR = -32700, INVALID_REQUEST = -32600, METHOD_NOT_FOUND = -32601,
            INVALID_PARAMETER = -32602, INTERNAL_ERROR = -32603, SESSION_NOT_FOUND = -32001,
            ACCESS_DENY = -32002, OBJECT_NOT_FOUND = -32003, USER_EXIST = -32010, USER_NOT_EXIST = -32011,
            USER_INVALID_PASSWORD = -32012, USER_CODE_ERROR = -32013, USER_CODE_EXPIRED = -32014,
            DEVICE_EXIST = -32020, DEVICE_OFFLINE = -32021, DEVICE_INVALID_PASSWORD = -32022,
            DEVICE_AUTH_CODE_EXPIRED = -32025;

    /** An error reply. */
    public static class Fault extends RuntimeException {
        public final int code;

        public Fault(int code) {
            super("error " + code);
            this.code = code;
        }
    }

    public static class User {
        public String id, phone = "", pwd = "", name = "", key = "", lang = "";
        public int type, focus, reports;
    }

    public static class House {
        public int id;
        public String owner, name;
    }

    public static class Group {
        public int id, house, type, subtype;
        public String name;
        public final Set<String> devices = new LinkedHashSet<>();
        public final ObjectNode control = M.createObjectNode();
    }

    public static class Reading {
        public final long t;
        public final String key;
        public final double value;

        public Reading(long t, String key, double value) {
            this.t = t;
            this.key = key;
            this.value = value;
        }
    }

    public static class Device {
        public String sn, uid, pwd, name, owner, fwLatest;
        public int type, subtype;
        public boolean online = true;
        public long upgradeStart;
        public ObjectNode state = M.createObjectNode(), extra = M.createObjectNode(), price = M.createObjectNode();
        public final ObjectNode ir = M.createObjectNode();
        /** Smart programs per mode (smart_cfg_index): the mode's list (smart_cfg) and each entry's detail (dtl). */
        public final ObjectNode programs = M.createObjectNode();
        public final Set<String> guests = new LinkedHashSet<>();
        /** When each guest was given the device (add_auth_device), in epoch seconds. */
        public final Map<String, Long> sharedAt = new HashMap<>();
        /** How many messages of each list (user id + list) the user was handed. */
        public final Map<String, Integer> handed = new HashMap<>();
        public final Map<String, String> nick = new HashMap<>();
        public final Map<String, Integer> house = new HashMap<>();
        public final List<Reading> readings = new ArrayList<>();
        public final ArrayNode records = M.createArrayNode(), errors = M.createArrayNode(), messages = M.createArrayNode();
    }

    public final JsonNode seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, User> sessions = new HashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<Integer, House> houses = new LinkedHashMap<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final Map<String, String[]> pins = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final ArrayNode cloudBindings = M.createArrayNode();
    public final SecureRandom random = new SecureRandom();
    public final CloudStats stats = new CloudStats(this);
    public final CloudExtras extras = new CloudExtras(this);
    public int nextId = 1001;

    public Cloud(JsonNode seed) {
        this.seed = seed;
        long now = now();
        for (JsonNode item : seed.path("devices")) {
            Device d = new Device();
            d.sn = item.path("sn").asText();
            d.type = item.path("type").asInt();
            d.subtype = item.path("subtype").asInt();
            d.pwd = item.path("passwd").asText("");
            d.name = item.path("nickname").asText(d.sn);
            d.online = item.path("online").asBoolean(true);
            d.fwLatest = item.path("fw_latest").asText(item.path("extra").path("fw").asText(""));
            d.state = item.path("state").deepCopy();
            if (item.has("extra")) {
                d.extra = item.path("extra").deepCopy();
            }
            // Readings are [seconds before now, key, value].
            for (JsonNode r : item.path("readings")) {
                d.readings.add(new Reading(now - r.path(0).asLong(), r.path(1).asText(), r.path(2).asDouble()));
            }
            for (JsonNode m : item.path("errors")) {
                d.errors.add(message(now - m.path(0).asLong(), m.path(1).asText()));
            }
            for (JsonNode m : item.path("messages")) {
                d.messages.add(message(now - m.path(0).asLong(), m.path(1).asText()));
            }
            devices.put(d.sn, d);
        }
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static ObjectNode o() {
        return M.createObjectNode();
    }

    public static ObjectNode message(long t, String text) {
        return o().put("t", t).put("m", text);
    }

    public static Fault fault(int code) {
        return new Fault(code);
    }

    // ---- envelope ----

    /** Answers one request body, [session_id, route, method, params], with {result} or {error}. */
    public synchronized String rpc(String body) {
        ObjectNode reply = o();
        try {
            JsonNode request;
            try {
                request = M.readTree(body);
            } catch (Exception e) {
                throw fault(PARSE_ERROR);
            }
            if (request == null || !request.isArray() || request.size() != 4 || !request.path(3).isObject()) {
                throw fault(INVALID_REQUEST);
            }
            JsonNode result = call(request.path(0).asText(""), request.path(1).asText(""),
                    request.path(2).asText(""), (ObjectNode) request.path(3));
            reply.set("result", result == null ? o() : result);
        } catch (Fault f) {
            reply.set("error", o().put("code", f.code).put("message", f.getMessage()));
        } catch (RuntimeException e) {
            reply.set("error", o().put("code", INTERNAL_ERROR).put("message", String.valueOf(e)));
        }
        return reply.toString();
    }

    public JsonNode call(String sid, String route, String method, ObjectNode p) {
        String name = route + "." + method;
        JsonNode open = open(name, p);
        if (open != null) {
            return open;
        }
        User u = sessions.get(sid);
        if (u == null) {
            throw fault(SESSION_NOT_FOUND);
        }
        Device d = devices.get(route);
        if (d != null) {
            return deviceCall(u, d, method, p);
        }
        switch (route) {
            case "db_agent2":
            case "db_agent4":
            case "sms_mgr":
            case "oauth_mgr":
                return account(u, name, p);
            case "house_mgr":
            case "group_conf":
                return home(u, name, p);
            case "pet_mgr":
            case "dev_upgrade":
            case "device_E_price":
            case "user_mgr":
            case "message_mgr":
                return device(u, name, p);
            case "device_stats":
                return stats.call(u, method, p);
            case "intel_mgr":
            case "device_auth_mgr":
            case "ir_mgr":
                return extras.call(u, name, p);
            default:
                // get and set name a device as their route: one this server doesn't hold is not found
                throw fault("get".equals(method) || "set".equals(method) ? OBJECT_NOT_FOUND : METHOD_NOT_FOUND);
        }
    }

    // ---- accounts ----

    /** Methods that need no session: logins and the SMS code steps before one. */
    public JsonNode open(String name, ObjectNode p) {
        String phone = p.path("phone").asText("");
        switch (name) {
            case "db_agent2.user_login": {
                User u = byPhone(phone);
                if (u == null) {
                    throw fault(USER_NOT_EXIST);
                }
                if (!u.pwd.equals(p.path("passwd").asText())) {
                    throw fault(USER_INVALID_PASSWORD);
                }
                return login(u);
            }
            case "db_agent2.guest_login":
                return login(byKey("guest:" + p.path("user_id").asText(), 5));
            case "db_agent2.wechat_login":
                return login(byKey("wechat:" + p.path("openid").asText(), 7));
            case "db_agent2.qq_user_login":
                return login(byKey("qq:" + p.path("openid").asText(), 3));
            case "db_agent2.wy_oneclick_login":
                return login(byKey("oneclick:" + p.path("token").asText(), 2));
            case "sms_mgr.phone_user_send_pin": {
                boolean exists = byPhone(phone) != null;
                if (p.path("sign_up").asBoolean() && exists) {
                    throw fault(USER_EXIST);
                }
                if (!p.path("sign_up").asBoolean() && !exists) {
                    throw fault(USER_NOT_EXIST);
                }
                return sendPin(phone);
            }
            case "sms_mgr.phone_user_check_pin":
                checkPin(phone, p.path("pin").asText(), false);
                return o();
            case "sms_mgr.phone_user_sign_up_by_flavor":
            case "db_agent2.user_reg": {
                checkPin(phone, p.has("pin") ? p.path("pin").asText() : p.path("sms_code").asText(), true);
                if (byPhone(phone) != null) {
                    throw fault(USER_EXIST);
                }
                User u = newUser(2);
                u.phone = phone;
                u.name = phone;
                // Passwords arrive hashed, as user_login sends them.
                u.pwd = p.has("password") ? p.path("password").asText() : p.path("passwd").asText();
                return login(u);
            }
            case "sms_mgr.phone_user_reset_pwd":
            case "db_agent2.user_reset_pwd": {
                checkPin(phone, p.has("pin") ? p.path("pin").asText() : p.path("sms_code").asText(), true);
                User u = byPhone(phone);
                if (u == null) {
                    throw fault(USER_NOT_EXIST);
                }
                u.pwd = p.has("password") ? p.path("password").asText() : p.path("passwd").asText();
                return o();
            }
            default:
                return null;
        }
    }

    public JsonNode account(User u, String name, ObjectNode p) {
        String phone = p.path("phone").asText("");
        switch (name) {
            case "db_agent2.user_change_pwd":
                if (!u.pwd.equals(p.path("passwd_o").asText())) {
                    throw fault(USER_INVALID_PASSWORD);
                }
                u.pwd = p.path("passwd_n").asText();
                return o();
            case "db_agent2.user_get_info": {
                ArrayNode list = M.createArrayNode();
                for (Device d : devices.values()) {
                    if (canUse(u, d)) {
                        list.add(deviceJson(u, d));
                    }
                }
                ArrayNode houseList = M.createArrayNode();
                for (House h : housesOf(u)) {
                    houseList.add(houseJson(u, h));
                }
                return o().<ObjectNode>set("devices", list).set("houses", houseList);
            }
            case "db_agent2.user_get_sensor_device": {
                ArrayNode list = M.createArrayNode();
                for (Device d : devices.values()) {
                    if (canUse(u, d) && (!p.has("dev_type") || p.path("dev_type").asInt() == d.type)
                            && (!p.has("dev_subtype") || p.path("dev_subtype").asInt() == d.subtype)) {
                        list.add(deviceJson(u, d));
                    }
                }
                return o().set("devices", list);
            }
            case "db_agent2.device_bind":
                return bind(u, p);
            case "db_agent2.device_unbind":
                unbind(u, usable(u, p.path("sn").asText()));
                return o();
            case "db_agent2.device_nickname_change":
                usable(u, p.path("sn").asText()).nick.put(u.id, p.path("nickname").asText());
                return o();
            case "db_agent2.device_pwd_change": {
                Device d = usable(u, p.path("sn").asText());
                if (!d.pwd.equals(p.path("passwd_o").asText())) {
                    throw fault(DEVICE_INVALID_PASSWORD);
                }
                d.pwd = p.path("passwd_n").asText();
                return o();
            }
            case "db_agent4.device_group_info_get": {
                ArrayNode list = M.createArrayNode();
                for (String sn : group(u, p.path("group_id").asInt()).devices) {
                    Device d = devices.get(sn);
                    if (d != null && canUse(u, d)) {
                        list.add(deviceJson(u, d));
                    }
                }
                return o().set("devices", list);
            }
            case "db_agent4.device_group_name_change":
                group(u, p.path("group_id").asInt()).name = p.path("new_name").asText();
                return o();
            case "sms_mgr.user_get_phone_info":
                return o().put("phone", u.phone);
            case "sms_mgr.user_force_bind_phone_send_pin":
            case "sms_mgr.user_change_bind_phone_send_pin":
                return sendPin(phone);
            case "sms_mgr.user_force_bind_phone_check_pin":
            case "sms_mgr.user_change_bind_phone_check_pin": {
                checkPin(phone, p.path("pin").asText(), true);
                User other = byPhone(phone);
                if (other != null && other != u) {
                    throw fault(USER_EXIST);
                }
                u.phone = phone;
                if (p.has("password")) {
                    u.pwd = p.path("password").asText();
                }
                return o().put("phone", phone);
            }
            case "sms_mgr.phone_user_cancel": {
                checkPin(phone, p.path("pin").asText(), true);
                if (!phone.equals(u.phone)) {
                    throw fault(ACCESS_DENY);
                }
                for (Device d : devices.values()) {
                    if (canUse(u, d)) {
                        unbind(u, d);
                    }
                }
                houses.values().removeIf(h -> h.owner.equals(u.id));
                users.remove(u.id);
                sessions.values().removeIf(s -> s == u);
                return o();
            }
            case "oauth_mgr.get_code":
                return o().put("oauth_code", token(8));
            default:
                throw fault(METHOD_NOT_FOUND);
        }
    }

    public User byPhone(String phone) {
        for (User u : users.values()) {
            if (!phone.isEmpty() && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public User byKey(String key, int type) {
        for (User u : users.values()) {
            if (key.equals(u.key)) {
                return u;
            }
        }
        User u = newUser(type);
        u.key = key;
        u.name = "user" + u.id;
        return u;
    }

    /** A new user with one house, whose rooms are the default room names. */
    public User newUser(int type) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.type = type;
        users.put(u.id, u);
        House h = newHouse(u, seed.path("house_name").asText("My home"));
        for (JsonNode room : seed.path("room_names").path("en")) {
            newGroup(h, 0, 1, room.asText());
        }
        u.focus = h.id;
        return u;
    }

    public ObjectNode login(User u) {
        String session = token(16);
        sessions.put(session, u);
        return o().put("user_id", u.id).put("session", session).put("user_name", u.name)
                .put("phone", u.phone).put("login_time", now()).put("user_type", u.type);
    }

    public String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    public ObjectNode sendPin(String phone) {
        if (phone.isEmpty()) {
            throw fault(INVALID_PARAMETER);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        // A code stays valid for five minutes.
        pins.put(phone, new String[]{code, String.valueOf(now() + 300)});
        return o();
    }

    public synchronized String pin(String phone) {
        String[] pin = pins.get(phone);
        return pin == null ? null : pin[0];
    }

    public void checkPin(String phone, String code, boolean use) {
        String[] pin = pins.get(phone);
        if (pin == null || !pin[0].equals(code)) {
            throw fault(USER_CODE_ERROR);
        }
        if (now() > Long.parseLong(pin[1])) {
            throw fault(USER_CODE_EXPIRED);
        }
        if (use) {
            pins.remove(phone);
        }
    }

    // ---- houses, rooms and groups ----

    public House newHouse(User u, String name) {
        House h = new House();
        h.id = nextId++;
        h.owner = u.id;
        h.name = name;
        houses.put(h.id, h);
        return h;
    }

    public Group newGroup(House h, int type, int subtype, String name) {
        Group g = new Group();
        g.id = nextId++;
        g.house = h.id;
        g.type = type;
        g.subtype = subtype;
        g.name = name;
        groups.put(g.id, g);
        return g;
    }

    public List<House> housesOf(User u) {
        List<House> list = new ArrayList<>();
        for (House h : houses.values()) {
            if (h.owner.equals(u.id)) {
                list.add(h);
            }
        }
        return list;
    }

    public House house(User u, int id) {
        House h = houses.get(id);
        if (h == null || !h.owner.equals(u.id)) {
            throw fault(OBJECT_NOT_FOUND);
        }
        return h;
    }

    public Group group(User u, int id) {
        Group g = groups.get(id);
        if (g == null) {
            throw fault(OBJECT_NOT_FOUND);
        }
        house(u, g.house);
        return g;
    }

    public ObjectNode groupJson(Group g) {
        ArrayNode sns = M.createArrayNode();
        g.devices.forEach(sns::add);
        return o().put("group_id", g.id).put("group_name", g.name).put("g_type_num", g.type)
                .put("g_subtype_num", g.subtype).set("devices", sns);
    }

    public ObjectNode houseJson(User u, House h) {
        ArrayNode groupList = M.createArrayNode();
        for (Group g : groups.values()) {
            if (g.house == h.id) {
                groupList.add(groupJson(g));
            }
        }
        ArrayNode sns = M.createArrayNode();
        for (Device d : devices.values()) {
            if (canUse(u, d) && Integer.valueOf(h.id).equals(d.house.get(u.id))) {
                sns.add(d.uid != null ? d.uid : d.sn);
            }
        }
        return o().put("house_id", h.id).put("house_name", h.name).put("is_focused", h.id == u.focus)
                .<ObjectNode>set("groups", groupList).set("devices", sns);
    }

    public JsonNode home(User u, String name, ObjectNode p) {
        switch (name) {
            case "house_mgr.house_add": {
                House h = newHouse(u, p.path("house_name").asText());
                for (JsonNode room : p.path("room_names")) {
                    newGroup(h, 0, 1, room.asText());
                }
                return o().put("house_id", h.id);
            }
            case "house_mgr.house_del": {
                House h = house(u, p.path("house_id").asInt());
                List<House> own = housesOf(u);
                if (own.size() == 1) {
                    throw fault(ACCESS_DENY);
                }
                houses.remove(h.id);
                groups.values().removeIf(g -> g.house == h.id);
                House rest = own.get(own.get(0) == h ? 1 : 0);
                if (u.focus == h.id) {
                    u.focus = rest.id;
                }
                for (Device d : devices.values()) {
                    d.house.replaceAll((user, id) -> id == h.id ? rest.id : id);
                }
                return o();
            }
            case "house_mgr.house_dft_room_name_get": {
                String lang = p.path("lang").asText("en");
                JsonNode names = seed.path("room_names").path(lang);
                return o().set("room_names", names.isMissingNode() ? seed.path("room_names").path("en") : names);
            }
            case "house_mgr.house_banner_info_get":
                return o().set("E_info", stats.houseEnergy(u, house(u, p.path("house_id").asInt())));
            case "house_mgr.house_room_info_get": {
                House h = house(u, p.path("house_id").asInt());
                ArrayNode list = M.createArrayNode();
                for (Group g : groups.values()) {
                    if (g.house == h.id) {
                        list.add(groupJson(g));
                    }
                }
                return o().set("groups", list);
            }
            case "house_mgr.house_focus_set":
                u.focus = house(u, p.path("house_focus_id").asInt()).id;
                return o();
            case "house_mgr.device_house_location_change": {
                Device d = usable(u, p.path("sn").asText());
                House h = house(u, p.path("new_house_id").asInt());
                place(u, d, h, p.has("new_room_group_id") ? p.path("new_room_group_id").asInt() : -1);
                return o();
            }
            case "group_conf.group_add": {
                House h = p.path("house_id").asInt(0) == 0 ? house(u, u.focus) : house(u, p.path("house_id").asInt());
                Group g = newGroup(h, p.path("g_type").asInt(), p.path("g_subtype").asInt(), p.path("group_name").asText());
                return o().put("group_id", g.id);
            }
            case "group_conf.group_del":
                groups.remove(group(u, p.path("group_id").asInt()).id);
                return o();
            case "group_conf.group_set_device":
            case "group_conf.group_add_device": {
                Group g = group(u, p.path("group_id").asInt());
                if (name.endsWith("set_device")) {
                    g.devices.clear();
                }
                for (JsonNode sn : p.path("devices")) {
                    g.devices.add(usable(u, sn.asText()).sn);
                }
                return groupJson(g);
            }
            case "group_conf.control_info_set": {
                Group g = group(u, p.path("group_id").asInt());
                JsonNode info = p.path("info");
                ObjectNode entry = g.control.with(info.path("smart_cfg_index").asText("0"));
                if (info.has("smart_cfg_dtl_index")) {
                    entry.with("dtl").set(info.path("smart_cfg_dtl_index").asText(), info.path("smart_cfg_dtl"));
                } else {
                    entry.setAll((ObjectNode) info.deepCopy());
                }
                return o();
            }
            case "group_conf.control_info_get": {
                Group g = group(u, p.path("group_id").asInt());
                JsonNode info = p.path("info");
                JsonNode stored = g.control.path(info.path("smart_cfg_index").asText("0"));
                ObjectNode entry = stored.isObject() ? stored.deepCopy() : o();
                if (info.has("smart_cfg_dtl_index")) {
                    entry.set("smart_cfg_dtl", entry.path("dtl").path(info.path("smart_cfg_dtl_index").asText()));
                }
                entry.remove("dtl");
                ArrayNode all = M.createArrayNode();
                g.control.forEach(e -> all.add(e.path("smart_cfg")));
                return o().<ObjectNode>set("info", entry).set("smart_cfg_all", all);
            }
            default:
                throw fault(METHOD_NOT_FOUND);
        }
    }

    // ---- devices ----

    public Device usable(User u, String sn) {
        Device d = devices.get(sn);
        if (d == null) {
            for (Device c : devices.values()) {
                if (sn.equals(c.uid)) {
                    d = c;
                }
            }
        }
        if (d == null) {
            throw fault(OBJECT_NOT_FOUND);
        }
        if (!canUse(u, d)) {
            throw fault(ACCESS_DENY);
        }
        return d;
    }

    public boolean canUse(User u, Device d) {
        return u.id.equals(d.owner) || d.guests.contains(u.id);
    }

    public void place(User u, Device d, House h, int groupId) {
        d.house.put(u.id, h.id);
        // A device is in one room of the user's houses at most.
        for (Group g : groups.values()) {
            House gh = houses.get(g.house);
            if (gh != null && gh.owner.equals(u.id) && g.type == 0 && g.subtype == 1) {
                g.devices.remove(d.sn);
            }
        }
        if (groupId != -1) {
            group(u, groupId).devices.add(d.sn);
        }
    }

    public ObjectNode deviceJson(User u, Device d) {
        ObjectNode json = d.extra.deepCopy();
        json.put("sn", d.sn);
        if (d.uid != null) {
            json.put("uid", d.uid);
        }
        json.put("type", d.type).put("subtype", d.subtype).put("nickname", d.nick.getOrDefault(u.id, d.name))
                .put("passwd", d.pwd).put("online", d.online).put("is_authfrom", !u.id.equals(d.owner))
                .put("is_authto", u.id.equals(d.owner) && !d.guests.isEmpty())
                .put("house_id", d.house.getOrDefault(u.id, 0));
        return json;
    }

    public JsonNode bind(User u, ObjectNode p) {
        Device d = devices.get(p.path("sn").asText());
        if (d == null) {
            throw fault(OBJECT_NOT_FOUND);
        }
        if (d.owner != null && !d.owner.equals(u.id)) {
            throw fault(DEVICE_EXIST);
        }
        House h = house(u, p.path("house_id").asInt(u.focus));
        String pwd = p.path("passwd").asText();
        if (p.path("change_pwd").asBoolean()) {
            d.pwd = pwd;
        } else if (!d.pwd.equals(pwd)) {
            throw fault(DEVICE_INVALID_PASSWORD);
        }
        d.owner = u.id;
        if (p.has("nickname")) {
            d.nick.put(u.id, p.path("nickname").asText());
        }
        place(u, d, h, p.path("group_id").asInt(-1));
        return deviceJson(u, d);
    }

    public void unbind(User u, Device d) {
        if (u.id.equals(d.owner)) {
            d.owner = null;
            d.guests.clear();
            d.nick.clear();
            d.house.clear();
            groups.values().forEach(g -> g.devices.remove(d.sn));
            if (d.uid != null) {
                devices.remove(d.sn);
            }
        } else {
            d.guests.remove(u.id);
            d.nick.remove(u.id);
            d.house.remove(u.id);
        }
    }

    /** Checks that a device takes commands: online, and p_w is its password. */
    public void command(Device d, JsonNode p) {
        if (!d.online) {
            throw fault(DEVICE_OFFLINE);
        }
        if (!d.pwd.equals(p.path("p_w").asText())) {
            throw fault(DEVICE_INVALID_PASSWORD);
        }
    }

    /**
     * Merges a command into the device's state; numeric values are kept as readings for the
     * statistics and each command as a status record.
     */
    public void apply(Device d, JsonNode fields) {
        ObjectNode changed = o();
        long now = now();
        fields.fields().forEachRemaining(e -> {
            String key = e.getKey();
            if (!key.equals("p_w") && !key.equals("version") && !key.equals("seq") && !key.equals("sn")) {
                changed.set(key, e.getValue());
                if (e.getValue().isNumber() || e.getValue().isBoolean()) {
                    d.readings.add(new Reading(now, key, e.getValue().isBoolean() ? (e.getValue().asBoolean() ? 1 : 0) : e.getValue().asDouble()));
                }
            }
        });
        // A device that reports its state in subset_all (the LED lamp) keeps it in the first entry.
        JsonNode lamp = d.state.path("subset_all").path(0);
        (lamp.isObject() && !changed.has("subset_all") ? (ObjectNode) lamp : d.state).setAll(changed);
        if (changed.has("timer_set") || changed.has("timer_circle")) {
            countTimers(d.state);
        }
        d.records.add(message(now, changed.toString()));
    }

    /** The timer counts a device reports: a timer_set entry is on with bit 15, a timer_circle entry with "enable". */
    public static void countTimers(ObjectNode state) {
        int normalOn = 0;
        int circleOn = 0;
        for (JsonNode t : state.path("timer_set")) {
            normalOn += t.asInt() >> 15 & 1;
        }
        for (JsonNode t : state.path("timer_circle")) {
            circleOn += t.path("enable").asBoolean() ? 1 : 0;
        }
        state.put("normal_timer_enable_num", normalOn).put("normal_timer_disable_num", state.path("timer_set").size() - normalOn)
                .put("circle_timer_enable_num", circleOn).put("circle_timer_disable_num", state.path("timer_circle").size() - circleOn);
    }

    /**
     * A command for one sub-device of a gateway (subdev_status), named by subdev_index or IEEE_addr:
     * subdev_conf and subdev_name set its conf and name, other keys merge into it, and subdev_index
     * alone deletes it. False when the command names no sub-device.
     */
    public boolean applySub(Device d, JsonNode p) {
        JsonNode subs = d.state.path("subdev_status");
        int index = p.path("subdev_index").asInt(-1);
        for (int i = 0; i < subs.size() && index < 0 && p.has("IEEE_addr"); i++) {
            if (subs.path(i).path("IEEE_addr").asText().equals(p.path("IEEE_addr").asText())) {
                index = i;
            }
        }
        if (!subs.path(index).isObject()) {
            return false;
        }
        ObjectNode fields = p.deepCopy();
        fields.remove(List.of("p_w", "version", "seq", "sn", "subdev_index", "IEEE_addr"));
        if (fields.size() == 0) {
            ((ArrayNode) subs).remove(index);
            return true;
        }
        ObjectNode sub = (ObjectNode) subs.path(index);
        fields.fields().forEachRemaining(e -> sub.set(e.getKey().equals("subdev_conf") ? "conf"
                : e.getKey().equals("subdev_name") ? "name" : e.getKey(), e.getValue()));
        d.records.add(message(now(), p.toString()));
        return true;
    }

    /** The route is a device: "set" merges the params into its state, "get" returns it. */
    public JsonNode deviceCall(User u, Device d, String method, ObjectNode p) {
        if ("set".equals(method)) {
            command(d, p);
            if (!applySub(d, p)) {
                apply(d, p);
                storeProgram(d, p);
            }
            return d.state.deepCopy();
        }
        if (!"get".equals(method)) {
            throw fault(METHOD_NOT_FOUND);
        }
        if (!d.online) {
            throw fault(DEVICE_OFFLINE);
        }
        ObjectNode asked = p.deepCopy();
        asked.remove("version");
        asked.remove("p_w");
        // Asking for no key in particular returns the whole state, else the keys asked for.
        if (asked.size() == 0) {
            return d.state.deepCopy();
        }
        ObjectNode reply = o();
        if (asked.has("subdev_index")) {
            // A gateway's sub-devices (subdev_status); an asked one's own fields (not -1: all) come at the top too.
            JsonNode subs = d.state.path("subdev_status");
            reply.set("subdev_status", subs.isArray() ? subs : M.createArrayNode());
            JsonNode sub = subs.path(asked.path("subdev_index").asInt());
            if (sub.isObject()) {
                reply.setAll((ObjectNode) sub);
            }
        }
        asked.fieldNames().forEachRemaining(key -> {
            if (d.state.has(key)) {
                reply.set(key, d.state.get(key));
            }
        });
        if (asked.has("smart_cfg_index")) {
            // A mode's programs: its list, each entry with its time ranges (smart_cfg_all), an entry's detail.
            JsonNode mode = d.programs.path(asked.path("smart_cfg_index").asText());
            JsonNode list = mode.path("smart_cfg").isArray() ? mode.path("smart_cfg") : M.createArrayNode();
            ArrayNode all = M.createArrayNode();
            for (int i = 0; i < list.size(); i++) {
                ArrayNode entry = all.addArray().add(list.get(i));
                JsonNode dtl = mode.path("dtl").path(String.valueOf(i));
                for (int k = 1; k < dtl.size(); k++) {
                    entry.add(dtl.get(k));
                }
            }
            reply.set("smart_cfg", list);
            reply.set("smart_cfg_all", all);
            if (asked.has("smart_cfg_dtl_index")) {
                JsonNode dtl = mode.path("dtl").path(asked.path("smart_cfg_dtl_index").asText());
                reply.set("smart_cfg_dtl", dtl.isArray() ? dtl : M.createArrayNode());
            }
        }
        return reply;
    }

    /**
     * Keeps a program command per mode: smart_cfg is the mode's list, smart_cfg_dtl the detail of entry
     * smart_cfg_dtl_index; smart_cfg_del_index drops that entry's detail (the later ones move up).
     */
    public void storeProgram(Device d, JsonNode p) {
        if (!p.has("smart_cfg_index")) {
            return;
        }
        ObjectNode mode = d.programs.with(p.path("smart_cfg_index").asText());
        ObjectNode dtl = mode.with("dtl");
        if (p.has("smart_cfg_del_index")) {
            int del = p.path("smart_cfg_del_index").asInt();
            ObjectNode kept = o();
            dtl.fields().forEachRemaining(e -> {
                int i = Integer.parseInt(e.getKey());
                if (i != del) {
                    kept.set(String.valueOf(i > del ? i - 1 : i), e.getValue());
                }
            });
            dtl.removeAll().setAll(kept);
        }
        if (p.has("smart_cfg")) {
            mode.set("smart_cfg", p.get("smart_cfg"));
        }
        if (p.has("smart_cfg_dtl_index") && p.has("smart_cfg_dtl")) {
            dtl.set(p.path("smart_cfg_dtl_index").asText(), p.get("smart_cfg_dtl"));
        }
    }

    public JsonNode device(User u, String name, ObjectNode p) {
        String sn = p.path("sn").asText("");
        switch (name) {
            case "pet_mgr.user_add_camera": {
                String uuid = p.path("uuid").asText();
                Device d = devices.get(uuid);
                if (d == null) {
                    d = new Device();
                    d.sn = d.uid = d.name = uuid;
                    d.type = p.path("device_type").asInt();
                    devices.put(uuid, d);
                } else if (d.owner != null && !d.owner.equals(u.id)) {
                    throw fault(DEVICE_EXIST);
                }
                d.pwd = p.path("pwd").asText();
                d.owner = u.id;
                if (p.has("nickname")) {
                    d.nick.put(u.id, p.path("nickname").asText());
                }
                place(u, d, house(u, p.path("house_id").asInt(u.focus)), p.path("group_id").asInt(-1));
                return deviceJson(u, d);
            }
            case "pet_mgr.user_del_camera":
                unbind(u, usable(u, p.path("uuid").asText()));
                return o();
            case "pet_mgr.user_change_camera_nickname":
                usable(u, p.path("uuid").asText()).nick.put(u.id, p.path("nickname").asText());
                return o();
            case "pet_mgr.user_change_camera_pwd": {
                Device d = usable(u, p.path("uuid").asText());
                if (!d.pwd.equals(p.path("old_pwd").asText())) {
                    throw fault(DEVICE_INVALID_PASSWORD);
                }
                d.pwd = p.path("new_pwd").asText();
                return o();
            }
            case "dev_upgrade.upgrade_check": {
                ObjectNode info = o();
                for (JsonNode id : p.path("devices")) {
                    Device d = usable(u, id.asText());
                    String fw = d.extra.path("fw").asText("");
                    int status = fw.equals(d.fwLatest) ? 0 : d.upgradeStart > 0 ? 2 : 1;
                    info.set(d.sn, o().put("fw", fw).put("upgrade_status", status).put("upgrade_version", d.fwLatest)
                            .put("upgrade_force", status == 1 ? 2 : 0).put("upgrade_info", d.fwLatest).put("upgrade_msg", d.fwLatest));
                }
                return o().set("info", info);
            }
            case "dev_upgrade.upgrade_start": {
                ArrayNode info = M.createArrayNode();
                JsonNode list = p.path("devices");
                for (int i = 0; i < list.size(); i++) {
                    Device d = usable(u, list.path(i).asText());
                    command(d, o().put("p_w", p.path("p_w").path(i).asText()));
                    // An upgrade runs for two seconds after it starts, then the latest firmware is on.
                    if (!d.extra.path("fw").asText("").equals(d.fwLatest)) {
                        if (d.upgradeStart == 0) {
                            d.upgradeStart = now();
                        } else if (now() - d.upgradeStart >= 2) {
                            d.extra.put("fw", d.fwLatest);
                            d.upgradeStart = 0;
                        }
                    }
                    info.add(o().put("sn", d.sn).put("upgrade_status", d.upgradeStart > 0 ? 2 : 0));
                }
                return o().set("info", info);
            }
            case "device_E_price.xy_E_price_get":
                return usable(u, sn).price.deepCopy();
            case "device_E_price.xy_E_price_set": {
                Device d = usable(u, sn);
                command(d, p);
                d.price = p.path("conf").isObject() ? (ObjectNode) p.path("conf").deepCopy() : o();
                return o();
            }
            case "user_mgr.user_dev_info": {
                ObjectNode dev = o();
                for (JsonNode id : p.path("dev_sn")) {
                    Device d = devices.get(id.asText());
                    if (d != null) {
                        // With its identity: the scene screens list the devices from this reply.
                        dev.set(d.sn, d.state.deepCopy().put("offline", !d.online).put("binded", d.owner != null)
                                .put("sn", d.sn).put("type", d.type).put("subtype", d.subtype)
                                .put("nickname", d.nick.getOrDefault(u.id, d.name)));
                    }
                }
                return o().set("dev", dev);
            }
            case "message_mgr.set_user_info":
                u.lang = p.path("lang").asText("");
                return o();
            case "message_mgr.dev_status_record_get": {
                ArrayNode list = M.createArrayNode();
                long last = p.path("last_time").asLong(0);
                for (JsonNode r : usable(u, sn).records) {
                    if (r.path("t").asLong() > last) {
                        list.add(r);
                    }
                }
                return o().set("info", list);
            }
            case "message_mgr.get_err_msg":
                return o().set("info", handOut(u, usable(u, sn), "errors"));
            case "message_mgr.kd5p1_get_msg":
            case "message_mgr.kp11c4_get_msg":
                return o().set("info", handOut(u, usable(u, sn), "messages"));
            case "message_mgr.dev_LW_clear_t_get":
                return o().set("info", usable(u, sn).state.path("LW_clear_t"));
            default:
                throw fault(METHOD_NOT_FOUND);
        }
    }

    /** The messages of a device's list that the user was not handed yet: each goes out once. */
    public ArrayNode handOut(User u, Device d, String list) {
        ArrayNode messages = list.equals("errors") ? d.errors : d.messages;
        int from = d.handed.getOrDefault(u.id + list, 0);
        d.handed.put(u.id + list, messages.size());
        ArrayNode out = M.createArrayNode();
        for (int i = from; i < messages.size(); i++) {
            out.add(messages.get(i));
        }
        return out;
    }

    // ---- util.CloudApi, util.AppServiceApi and the file paths ----

    /** GET paths of util.AppServiceApi; null when the session is unknown. */
    public synchronized ObjectNode appService(String session, String path, Map<String, String> params) {
        // Nothing else is published here (no app update either): other paths are not found.
        if (!"/report/statistics".equals(path)) {
            throw fault(OBJECT_NOT_FOUND);
        }
        User u = sessions.get(session);
        if (u == null) {
            return null;
        }
        u.reports++;
        return o().put("user_id", u.id).put("reports", u.reports);
    }

    /** POST paths of util.CloudApi (a cloud binding from a QR code); null when the session is unknown. */
    public synchronized ObjectNode cloudPath(String session, String path, String body) {
        User u = sessions.get(session);
        if (u == null) {
            return null;
        }
        ObjectNode binding = o().put("path", path).put("user_id", u.id).put("time", now());
        cloudBindings.add(binding);
        return binding;
    }

    public synchronized ObjectNode upload(Map<String, String> params, byte[] data) {
        User u = sessions.get(params.getOrDefault("session_id", ""));
        if (u == null || !u.id.equals(params.get("user_id"))) {
            throw fault(SESSION_NOT_FOUND);
        }
        String md5 = params.getOrDefault("md5", "");
        try {
            String actual = new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)).toString(16);
            if (!md5.equals(actual)) {
                throw fault(INVALID_PARAMETER);
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // The avatar of a user is the file "<user id>_.jpg".
        String id = u.id + "_.jpg";
        files.put(id, data);
        return o().put("code", 0).put("file_id", id);
    }

    public synchronized byte[] file(String id) {
        return files.get(id);
    }
}
