/*
 * Turns values from the KP01C1530 screen's subscriptions into screen updates. accept picks an
 * action by the index fixed at construction and casts the value to the type that action expects.
 * The chart action starts a second request for today's hourly stats. When that request answers, it
 * rebuilds the chart adapter's rows from the reported series; if it fails, the error is shown as a
 * toast, as with index 0.
 */
package a8;

import app.api.DeviceStatsApi;
import app.metric.EmptyMetric;
import app.metric.SensorRegistry;
import app.metric.SensorType;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530.AirMetric;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import ui.ToastUtils2;
import util.JsonUtils;

/**
 * What the KP01C1530 screen does with a value it subscribes to, by index: 0 a failed request
 * (toast), 1 the chart keys of the reported readings (loads today's charts), 4 whether a timer
 * is set (the timer key shows selected).
 */
public final class ActivityCallback implements Consumer<Object> {

    public final ActivityDeviceFreshAirSystemKP01C1530 activity;
    public final int index;

    public ActivityCallback(ActivityDeviceFreshAirSystemKP01C1530 activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void accept(Object value) {
        // Any index other than 0, 1 or 4 ignores the value. Each cast throws ClassCastException if
        // the subscription emits another type, and index 4 needs a non-null Boolean to unbox.
        switch (index) {
            case 0:
                ToastUtils2.show(activity, ((Throwable) value).getLocalizedMessage());
                break;
            case 1:
                loadCharts((String[]) value);
                break;
            case 4:
                activity.binding.buttonTimer.setSelected((Boolean) value);
                break;
            default:
                break;
        }
    }

    /**
     * Today's hourly readings of the given metrics (device_stats), one chart row each, hours 0
     * through the current one. Keys the registry can't map for this device type get no row.
     */
    public void loadCharts(String[] keys) {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Calendar.MONTH counts from 0, so March reads as 2 and is sent as 3.
        DeviceStatsApi.getOtherInfoByDate(activity.device.id, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                        now.get(Calendar.DAY_OF_MONTH), null, keys)
                .to(activity.bindLifecycle())
                .subscribe((JsonNode stats) -> {
                    List<HashMap<String, Object>> rows = new ArrayList<>();
                    for (JsonNode item : stats.path("y")) {
                        String key = item.path("key").asText();
                        SensorType type = SensorRegistry.findByNameAndType(key, activity.device.type);
                        AirMetric metric = null;
                        // There is no break, so if two metrics shared a label, the last one in
                        // declaration order would win.
                        for (AirMetric m : AirMetric.values()) {
                            if (m.getLabel().equals(key)) {
                                metric = m;
                            }
                        }
                        // A row needs both a label match and a real sensor type, since the metric
                        // keys the row and the type names the field that holds its values.
                        if (metric == null || type == SensorRegistry.getByClass(EmptyMetric.class)) {
                            continue;
                        }
                        ArrayNode values = JsonUtils.newArrayNode();
                        // The bound is inclusive: at 14:xx, hour is 14, so hours 0 through 14 give
                        // fifteen values; a missing hour reads as 0.
                        for (int i = 0; i <= hour; i++) {
                            values.add(item.path(type.getValueKey()).path(i).asDouble(0));
                        }
                        HashMap<String, Object> row = new HashMap<>();
                        row.put("key", metric);
                        // Every row shares the same x node from the response.
                        row.put("x", stats.path("x"));
                        row.put("y", values);
                        rows.add(row);
                    }
                    // Replaces the chart's rows wholesale; if no item passes the checks, the chart
                    // is left empty.
                    activity.lineChartAdapter.setNewData(rows);
                }, e -> ToastUtils2.show(activity, e.getLocalizedMessage()));
    }
}
