/*
 * Stand-in for the app's cloud service (not the real server): the device_stats methods of
 * CloudServer. Statistics are computed from the readings kept per device (seeded ones and the
 * numeric values of the commands the devices took): averages with highest and lowest, and each
 * key's highest of today and yesterday, for other_info_get (one chart per device for
 * other_info_getV2), sums of "E" (energy, Wh) for
 * E_info_get and of "TRUN_low/mid/high" (run seconds) for dev_trun_info_get.
 */
package cloudserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.function.ToDoubleFunction;

public class CloudStats {

    public final Cloud cloud;

    public CloudStats(Cloud cloud) {
        this.cloud = cloud;
    }

    /** Bucket starts in epoch seconds (the last entry ends the last bucket) and their labels. */
    public static class Buckets {
        public final List<Long> starts = new ArrayList<>();
        public final ArrayNode labels = Cloud.M.createArrayNode();
    }

    public JsonNode call(Cloud.User u, String method, ObjectNode p) {
        String sn = p.path("sn").asText("");
        switch (method) {
            case "clean_stats": {
                Cloud.Device d = cloud.usable(u, sn);
                d.readings.clear();
                return d.state.deepCopy();
            }
            case "other_info_get":
                return chart(cloud.usable(u, sn), p);
            case "other_info_getV2": {
                // One chart per device serial asked for.
                ObjectNode charts = Cloud.o();
                p.path("devices").forEach(id -> charts.set(id.asText(), chart(cloud.usable(u, id.asText()), p)));
                return charts;
            }
            case "E_info_get":
            case "E_M_info_get": {
                List<Cloud.Device> list = new ArrayList<>();
                if (p.has("house_id")) {
                    Cloud.House h = cloud.house(u, p.path("house_id").asInt());
                    list.addAll(inHouse(u, h));
                } else {
                    list.add(cloud.usable(u, sn));
                }
                Buckets b = buckets(p);
                String prefix = method.equals("E_M_info_get") ? "E_M_" : "E_";
                return Cloud.o().<ObjectNode>set("x", b.labels).<ObjectNode>set("y", series(list, "E", b, DoubleSummaryStatistics::getSum))
                        .set("E_info", totals(list, "E", prefix));
            }
            case "dev_trun_info_get": {
                List<Cloud.Device> list = List.of(cloud.usable(u, sn));
                Buckets b = buckets(p);
                ObjectNode y = Cloud.o();
                for (String level : new String[]{"low", "mid", "high"}) {
                    y.set(level, series(list, "TRUN_" + level, b, DoubleSummaryStatistics::getSum));
                }
                ObjectNode totals = totals(list, "TRUN_", "TRUN_");
                ObjectNode info = Cloud.o();
                info.set("TRUN_yday", Cloud.M.createArrayNode().add(totals.path("TRUN_yday").asLong()));
                info.set("TRUN_all", Cloud.M.createArrayNode().add(totals.path("TRUN_all").asLong()));
                return Cloud.o().<ObjectNode>set("x", b.labels).<ObjectNode>set("y", y).set("trun_info", info);
            }
            case "dev_detail_info": {
                ArrayNode info = Cloud.M.createArrayNode();
                for (JsonNode id : p.path("devices")) {
                    Cloud.Device d = cloud.usable(u, id.asText());
                    Integer houseId = d.house.get(u.id);
                    Cloud.House h = houseId == null ? null : cloud.houses.get(houseId);
                    String room = "";
                    for (Cloud.Group g : cloud.groups.values()) {
                        if (h != null && g.house == h.id && g.devices.contains(d.sn)) {
                            room = g.name;
                        }
                    }
                    ObjectNode item = cloud.deviceJson(u, d);
                    // Only a device that reports its control mode (devtype: the thermostats) has one to show.
                    if (d.state.has("devtype")) {
                        item.set("devtype", d.state.get("devtype"));
                    }
                    item.put("house_name", h == null ? "" : h.name).put("room_name", room)
                            .put("time_zone", d.extra.path("time_zone").asInt(0))
                            .put("time_zone_mins", d.extra.path("time_zone_mins").asInt(0));
                    info.add(item);
                }
                return Cloud.o().set("info", info);
            }
            case "dev_ssid_set": {
                Cloud.Device d = cloud.usable(u, sn);
                cloud.command(d, p);
                cloud.apply(d, Cloud.o().put("ssid", p.path("ssid").asText()));
                return Cloud.o();
            }
            case "dev_ap_list_get":
                return Cloud.o().set("ap_list", cloud.usable(u, sn).extra.path("ap_list"));
            case "dev_timezone_set": {
                Cloud.Device d = cloud.usable(u, sn);
                if (!d.online) {
                    throw Cloud.fault(Cloud.DEVICE_OFFLINE);
                }
                d.extra.put("time_zone", p.path("timezone").asInt()).put("time_zone_mins", p.path("timezone_mins").asInt());
                return d.state.deepCopy();
            }
            default:
                throw Cloud.fault(Cloud.METHOD_NOT_FOUND);
        }
    }

    /**
     * A device's chart of the asked keys: per bucket the average ("value"), the highest and the
     * lowest reading; and under each key, its highest reading of today and of yesterday.
     */
    public static ObjectNode chart(Cloud.Device d, JsonNode p) {
        Buckets b = buckets(p);
        ArrayNode y = Cloud.M.createArrayNode();
        ObjectNode chart = Cloud.o();
        ZoneId zone = ZoneId.systemDefault();
        long today = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
        for (JsonNode key : p.path("keys")) {
            y.addObject().put("key", key.asText()).<ObjectNode>set("value", series(List.of(d), key.asText(), b, DoubleSummaryStatistics::getAverage))
                    .<ObjectNode>set("value_max", series(List.of(d), key.asText(), b, DoubleSummaryStatistics::getMax))
                    .set("value_min", series(List.of(d), key.asText(), b, DoubleSummaryStatistics::getMin));
            chart.putArray(key.asText()).add(highest(d, key.asText(), today, Long.MAX_VALUE)).add(highest(d, key.asText(), today - 86400, today));
        }
        return chart.<ObjectNode>set("x", b.labels).set("y", y);
    }

    /** The highest reading of the key in [from, to), 0 without one. */
    public static double highest(Cloud.Device d, String key, long from, long to) {
        return d.readings.stream().filter(r -> r.key.equals(key) && r.t >= from && r.t < to).mapToDouble(r -> r.value).max().orElse(0);
    }

    public List<Cloud.Device> inHouse(Cloud.User u, Cloud.House h) {
        List<Cloud.Device> list = new ArrayList<>();
        for (Cloud.Device d : cloud.devices.values()) {
            if (cloud.canUse(u, d) && Integer.valueOf(h.id).equals(d.house.get(u.id))) {
                list.add(d);
            }
        }
        return list;
    }

    /** E_yday, E_day7 and E_all (with the given prefix): sums of the key over yesterday, 7 days, all time. */
    public ObjectNode totals(List<Cloud.Device> list, String key, String prefix) {
        ZoneId zone = ZoneId.systemDefault();
        long today = LocalDate.now(zone).atStartOfDay(zone).toEpochSecond();
        return Cloud.o().put(prefix + "yday", Math.round(sum(list, key, today - 86400, today)))
                .put(prefix + "day7", Math.round(sum(list, key, today - 7 * 86400, today)))
                .put(prefix + "all", Math.round(sum(list, key, Long.MIN_VALUE, Long.MAX_VALUE)));
    }

    public ObjectNode houseEnergy(Cloud.User u, Cloud.House h) {
        return totals(inHouse(u, h), "E", "E_");
    }

    /** The sum of the key's readings (of all keys that start with it when it ends in "_"), in [from, to). */
    public static double sum(List<Cloud.Device> list, String key, long from, long to) {
        double total = 0;
        for (Cloud.Device d : list) {
            for (Cloud.Reading r : d.readings) {
                if ((r.key.equals(key) || key.endsWith("_") && r.key.startsWith(key)) && r.t >= from && r.t < to) {
                    total += r.value;
                }
            }
        }
        return total;
    }

    /** Per bucket: the average, sum, highest or lowest of the key's readings; 0 where there are none. */
    public static ArrayNode series(List<Cloud.Device> list, String key, Buckets b, ToDoubleFunction<DoubleSummaryStatistics> of) {
        ArrayNode values = Cloud.M.createArrayNode();
        for (int i = 0; i + 1 < b.starts.size(); i++) {
            DoubleSummaryStatistics readings = new DoubleSummaryStatistics();
            for (Cloud.Device d : list) {
                for (Cloud.Reading r : d.readings) {
                    if (r.key.equals(key) && r.t >= b.starts.get(i) && r.t < b.starts.get(i + 1)) {
                        readings.accept(r.value);
                    }
                }
            }
            double value = readings.getCount() > 0 ? of.applyAsDouble(readings) : 0;
            values.add(Math.round(value * 100) / 100.0);
        }
        return values;
    }

    /**
     * The buckets a query asks for: start_time to end_time by unit (hour, day, month), or the
     * hours of year/month/day, the days of year/month, the months of a year, or the years from
     * year_start to year_end.
     */
    public static Buckets buckets(JsonNode p) {
        ZoneId zone = ZoneId.systemDefault();
        Buckets b = new Buckets();
        LocalDateTime from;
        LocalDateTime to;
        ChronoUnit unit;
        if (p.has("start_time")) {
            from = LocalDateTime.ofEpochSecond(p.path("start_time").asLong(), 0, zone.getRules().getOffset(java.time.Instant.ofEpochSecond(p.path("start_time").asLong())));
            to = LocalDateTime.ofEpochSecond(p.path("end_time").asLong(), 0, zone.getRules().getOffset(java.time.Instant.ofEpochSecond(p.path("end_time").asLong())));
            unit = "hour".equals(p.path("unit").asText()) ? ChronoUnit.HOURS : "month".equals(p.path("unit").asText()) ? ChronoUnit.MONTHS : ChronoUnit.DAYS;
        } else if (p.has("year_start")) {
            from = LocalDateTime.of(p.path("year_start").asInt(), 1, 1, 0, 0);
            to = LocalDateTime.of(p.path("year_end").asInt(from.getYear()), 12, 31, 23, 59);
            unit = ChronoUnit.YEARS;
        } else {
            int year = p.path("year").asInt(LocalDate.now(zone).getYear());
            if (p.path("hour").isNumber()) {
                from = LocalDateTime.of(year, p.path("month").asInt(1), p.path("day").asInt(1), p.path("hour").asInt(), 0);
                to = from.plusHours(1).minusSeconds(1);
                unit = ChronoUnit.MINUTES;
            } else if (p.path("day").isNumber()) {
                from = LocalDateTime.of(year, p.path("month").asInt(1), p.path("day").asInt(), 0, 0);
                to = from.plusDays(1).minusSeconds(1);
                unit = ChronoUnit.HOURS;
            } else if (p.path("month").isNumber()) {
                from = LocalDateTime.of(year, p.path("month").asInt(), 1, 0, 0);
                to = from.plusMonths(1).minusSeconds(1);
                unit = ChronoUnit.DAYS;
            } else {
                from = LocalDateTime.of(year, 1, 1, 0, 0);
                to = from.plusYears(1).minusSeconds(1);
                unit = ChronoUnit.MONTHS;
            }
        }
        for (LocalDateTime t = from; !t.isAfter(to); t = t.plus(1, unit)) {
            b.starts.add(t.atZone(zone).toEpochSecond());
            int label = unit == ChronoUnit.MINUTES ? t.getMinute() : unit == ChronoUnit.HOURS ? t.getHour()
                    : unit == ChronoUnit.DAYS ? t.getDayOfMonth() : unit == ChronoUnit.MONTHS ? t.getMonthValue() : t.getYear();
            b.labels.add(label);
        }
        b.starts.add(to.atZone(zone).toEpochSecond() + 1);
        return b;
    }
}
