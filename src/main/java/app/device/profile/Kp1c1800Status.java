/*
 * Describes the KP1C1800 thermostat: its type code, a controller and tile provider, icon, title,
 * detail and lite intents, and a fixed pair of capabilities. The summary builds two lists. "top"
 * holds the ambient readings, led by the ambient label, and "bottom" holds the target and heating
 * state, which depend on the inherited status code. The bottom list is appended to the top, and
 * the whole is joined with single spaces, so an empty part adds no stray space.
 */
package app.device.profile;

import app.device.ui.DeviceViewProvider;

import app.metric.HumidityType;
import app.metric.TemperatureMetric;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.kp1c1800.KP1C1800Activity;
import com.fenmedex.app.device.kp1c1850.KP1C1850LiteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import app.device.ui2.FloatAxisFormatter;
import app.device.ui2.ChartAxisFormatter;
import app.device.tile.DeviceTileProvider;
import app.metric.SensorRegistry;

public class Kp1c1800Status implements DeviceType {

    @Override
    public int getType() {
        return 107;
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        // The list controller and the tile holder come from different classes, and each call
        // builds a new one bound to the device.
        return new FloatAxisFormatter(device);
    }

    @Override
    public DeviceTileProvider createViewHolder(Device device) {
        return new ChartAxisFormatter(device);
    }

    @Override
    public Optional getSupportedCapabilities(int type, JsonNode status) {
        // Unlike the capabilities of the KP01C1530 profile, these do not depend on the status:
        // temperature and humidity are always offered, in that order.
        return Optional.of(ListUtil.listOf(SensorRegistry.getByClass(TemperatureMetric.class), SensorRegistry.getByClass(HumidityType.class)));
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public String getStatusSummary(Context context, JsonNode status) {
        // Only -1 and 0 return early; code 2 still shows the ambient readings followed by the off
        // label.
        int statusCode = getStatus(status);
        if (statusCode == -1) {
            return "";
        }
        if (statusCode == 0) {
            return context.getString(R.string.label_status_offline);
        }

        final List<String> top = new ArrayList<>();
        final List<String> bottom = new ArrayList<>();

        if (status.has("temp")) {
            // The temperature is printed from the node's text, so a decimal such as 23.5 keeps its
            // fraction, while the humidity is shown as a whole number.
            top.add(String.format("%s℃", status.path("temp").asText("0.0")));
        }
        if (status.has("hum")) {
            top.add(String.format(Locale.getDefault(), "%d%%", status.path("hum").asInt(0)));
        }

        // The ambient label is put at the front only when at least one reading exists, so it is
        // never shown alone.
        if (top.size() > 0) {
            top.add(0, context.getString(R.string.text_ambient));
        }
        // The target temperature appears only while the code is 1.
        if (status.has("temp_set") && statusCode == 1) {
            bottom.add(String.format("%s %s℃",
                    context.getString(R.string.text_target),
                    status.path("temp_set").asText("0.0")));
        }

        if (statusCode == 1) {
            bottom.add(
                    status.path("is_heat").asBoolean(false)
                            ? context.getString(R.string.text_heating4)
                            : context.getString(R.string.label_status_off));
            // key_P is read with asInt(), which gives 0 when the key is missing, so a device that
            // reports no power shows the flameout label.
            bottom.add(status.path("key_P").asInt() > 0
                    ? context.getString(R.string.text_fire)
                    : context.getString(R.string.text_flameout));
        }

        // With code 2 the bottom list holds only the off label, and with any code other than 1 or
        // 2 it stays empty.
        if (statusCode == 2) {
            bottom.add(context.getString(R.string.label_status_off));
        }
        // If both lists are empty, the join gives an empty string.
        top.addAll(bottom);
        return TextUtils.join(" ", top);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, KP1C1800Activity.class);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        // The lite screen opens a KP1C1850 activity, not a KP1C1800 one.
        return new Intent(context, KP1C1850LiteActivity.class);
    }
}
