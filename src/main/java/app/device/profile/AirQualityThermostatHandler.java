/*
 * Describes a thermostat device type numbered 97. It supplies the title, the icon and the detail
 * screen, chooses which sensor metrics it reports from the keys present in a JSON payload, and
 * turns that payload into a one-line status text. getSupportedCapabilities and getStatusSummary
 * each read the same payload on their own, so a tvoc or co2 key both adds a metric and adds a
 * reading to the summary. The value from the inherited getStatus decides how much of the summary
 * gets built.
 */
package app.device.profile;

import app.metric.HumidityType;
import app.metric.TemperatureMetric;
import app.metric.TvocMetric;
import app.metric.Co2Type;
import app.metric.SensorRegistry;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.kp01c1630.ActivityDeviceThermostatKP01C1630;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class AirQualityThermostatHandler implements DeviceType {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public int getType() {
        return 97;
    }

    @Override
    public Optional getSupportedCapabilities(int mcuVersion, JsonNode payload) {
        // Temperature is always added. The other metrics follow only when their key exists, so the
        // list order is temperature, tvoc, co2, humidity.
        List<Object> sensors = new ArrayList<>();
        sensors.add(SensorRegistry.getByClass(TemperatureMetric.class));

        if (payload.has("tvoc")) {
            sensors.add(SensorRegistry.getByClass(TvocMetric.class));
        }

        if (payload.has("co2")) {
            sensors.add(SensorRegistry.getByClass(Co2Type.class));
        }
        if (payload.has("hum")) {
            sensors.add(SensorRegistry.getByClass(HumidityType.class));
        }
        return Optional.of(sensors);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode payload) {
        int onlineStatus = getStatus(payload);

        // A status of -1 gives an empty string and 0 gives the offline label. Every later step
        // runs only for other status values.
        if (onlineStatus == -1) return "";

        if (onlineStatus == 0) {
            return context.getString(R.string.label_status_offline);
        }

        ArrayList<String> roomSummary = new ArrayList<>();

        if (payload.has("tvoc")) {
            // asInt(0) yields 0 when the value can't be read as a number, so a present but
            // unreadable key still prints, as 0ppb.
            int tvoc = payload.path("tvoc").asInt(0);
            roomSummary.add(String.format(Locale.getDefault(), "%dppb", tvoc));
        }

        if (payload.has("co2")) {
            int co2 = payload.path("co2").asInt(0);
            roomSummary.add(String.format(Locale.getDefault(), "%dppm", co2));
        }

        if (payload.has("temp")) {
            var temp = payload.path("temp").asDouble();
            roomSummary.add(String.format(Locale.getDefault(), "%.1f℃", temp));
        }

        // The ambient label is put in front only when at least one reading was added. With no
        // tvoc, co2 or temp key, the room part stays empty.
        if (roomSummary.size() > 0) {
            roomSummary.add(0, context.getString(R.string.text_ambient));
        }

        ArrayList<String> summary = new ArrayList<>();

        if (payload.has("temp_set")) {
            String tempValue = String.format(Locale.getDefault(), "%d℃", payload.path("temp_set").asInt(0));
            // The target is shown only at status 1. For example, temp_set 22 gives the target
            // label followed by 22℃.
            if (onlineStatus == 1) {
                summary.add(context.getString(R.string.text_target));
                summary.add(tempValue);
            }
        }

        // The key-lock label is added at any status past the offline check, unlike target and
        // heating, which need status 1.
        if (payload.path("is_key_lock").asBoolean(false)) {
            String lock = context.getString(R.string.button_lock);
            summary.add(lock);
        }

        if (payload.path("is_heat").asBoolean(false)) {
            String heat = context.getString(R.string.text_heating_3);
            if (onlineStatus == 1) {
                summary.add(heat);
            }
        }


        if (onlineStatus == 2) {
            summary.add(context.getString(R.string.label_status_off));
        }

        if (summary.size() > 0) {
            summary.add(0, context.getString(R.string.app_icon_text_devcie));
        }

        roomSummary.addAll(summary);

        // Example: with tvoc 120, temp 21.46, temp_set 22 and status 1, the result is the ambient
        // label, 120ppb, 21.5℃, the device label, the target label and 22℃, separated by single
        // spaces.
        return TextUtils.join(" ", roomSummary);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        // Opens the same activity as KP01C1630Handler, but with the isProVersion extra set to
        // true.
        return new Intent(context, ActivityDeviceThermostatKP01C1630.class).putExtra("isProVersion", true);
    }
}
