/*
 * Describes a thermostat kind with temperature and humidity readings. getStatusSummary puts an
 * ambient group (label, temperature, humidity) before a status group (target, heating state and
 * flame state). The kind declares temperature and humidity capabilities for matchesDevice. It
 * replaces the default controller and tile with FloatAxisFormatter and ChartAxisFormatter.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.kp1c1850.KP1C1850Activity;
import com.fenmedex.app.device.kp1c1850.KP1C1850LiteActivity;

import app.device.tile.DeviceTileProvider;
import app.device.ui.DeviceViewProvider;
import app.device.ui2.ChartAxisFormatter;
import app.device.ui2.FloatAxisFormatter;
import app.metric.HumidityType;
import app.metric.SensorRegistry;
import app.metric.SensorType;
import app.metric.TemperatureMetric;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class Kp1c1850ThermostatType implements DeviceType {
    @Override
    public int getType() {
        return 155;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode data) {

        int status = getStatus(data);

        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        }

        List<String> ambient = new ArrayList<>();

        if (data.has("temp")) {
            // Temperature keeps the sent text, so "22.5" shows as 22.5℃. Humidity is read as an
            // integer with 0 as default.
            ambient.add(String.format("%s℃", data.path("temp").asText("0.0")));
        }

        if (data.has("hum")) {
            int humidity = data.path("hum").asInt(0);
            ambient.add(String.format(Locale.getDefault(), "%d%%", humidity));
        }

        // The ambient label goes to the front only when at least one reading exists, so a device
        // without readings shows no bare label.
        if (!ambient.isEmpty()) {
            ambient.add(0, context.getString(R.string.text_ambient));
        }

        List<String> status1 = new ArrayList<>();
        // The target and heating details apply only while on. An off device (status 2) shows just
        // its readings and the off label.
        if (data.has("temp_set") && status == 1) {
            String tempSet = data.path("temp_set").asText("0.0");
            status1.add(String.format("%s %s℃", context.getString(R.string.text_target), tempSet));
        }

        if (status == 1) {
            // Example while on: is_heat true and is_work false add the heating label and then the
            // flameout label. When is_heat is false, the off label is added instead of the heating
            // label.
            if (data.path("is_heat").asBoolean(false)) {
                status1.add(context.getString(R.string.text_heating4));
            } else {
                status1.add(context.getString(R.string.label_status_off));
            }

            status1.add(context.getString(data.path("is_work").asBoolean() ? R.string.text_fire : R.string.text_flameout));
        }

        if (status == 2) {
            status1.add(context.getString(R.string.label_status_off));
        }

        // Ambient parts always come before status parts, for example "<ambient> 22.5℃ 40% <target>
        // 24℃ <heating> <fire>".
        ambient.addAll(status1);
        return TextUtils.join(" ", ambient);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP1C1850LiteActivity.class);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, KP1C1850Activity.class);
    }

    @Override
    public Optional<List<SensorType>> getSupportedCapabilities(int subType, JsonNode data) {
        // Because the list holds a temperature entry, matchesDevice accepts any TemperatureMetric
        // request for this kind.
        List<SensorType> list = ListUtil.listOf(SensorRegistry.getByClass(TemperatureMetric.class),
                SensorRegistry.getByClass(HumidityType.class));

        return Optional.of(list);
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        return new FloatAxisFormatter(device);
    }

    @Override
    public DeviceTileProvider createViewHolder(Device device) {
        return new ChartAxisFormatter(device);
    }
}
