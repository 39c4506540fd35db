/*
 * Describes the KP01C1530 fresh air controller: its type code, a view controller, icon, title,
 * detail and lite intents, the sensor capabilities it offers, and a list summary. Both
 * getSupportedCapabilities and getStatusSummary check which sensor keys are present in the same
 * status JSON. So a device that reports only some sensors offers, and shows, only those sensors.
 * The summary has an ambient part, then a device part built from the inherited status code and
 * fan_speed.
 */
package app.device.profile;

import app.device.ui.DeviceViewProvider;

import app.metric.HumidityType;
import app.metric.TemperatureMetric;
import app.metric.ChFormaldehydeType;
import app.metric.Pm25Type;
import app.metric.TvocMetric;
import app.metric.Co2Type;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.ActivityDeviceFreshAirSystemKP01C1530;
import com.fenmedex.app.device.freshAirSystem.kp01c1530.KP01C1530LiteActivity;

import app.device.view.AdxInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import app.metric.SensorRegistry;

public class FreshAirControllerKp01c1530Status implements DeviceType {

    @Override
    public int getType() {
        return 95;
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        // Each call returns a fresh AdxInitializer bound to the given device.
        return new AdxInitializer(device);
    }

    @Override
    public Optional getSupportedCapabilities(int type, JsonNode status) {
        // Metrics are added in the order ch2o, pm25, tvoc, co2, temp, hum, one for each key
        // present. The result is always a present Optional, even when no key matches and the list
        // is empty.
        List capabilities = new ArrayList<>();
        if (status.has("ch2o")) {
            capabilities.add(SensorRegistry.getByClass(ChFormaldehydeType.class));
        }
        if (status.has("pm25")) {
            capabilities.add(SensorRegistry.getByClass(Pm25Type.class));
        }
        if (status.has("tvoc")) {
            capabilities.add(SensorRegistry.getByClass(TvocMetric.class));
        }
        if (status.has("co2")) {
            capabilities.add(SensorRegistry.getByClass(Co2Type.class));
        }
        if (status.has("temp")) {
            capabilities.add(SensorRegistry.getByClass(TemperatureMetric.class));
        }
        if (status.has("hum")) {
            capabilities.add(SensorRegistry.getByClass(HumidityType.class));
        }
        return Optional.of(capabilities);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_fresh_air_system_k01c0500;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_fresh_air_controller);
    }

    @Override
    public String getStatusSummary(Context context, JsonNode status) {
        // Only -1 and 0 return early; code 2 still builds the ambient readings and appends the off
        // label further down.
        int statusCode = getStatus(status);

        if (statusCode == -1) {
            return "";
        }

        if (statusCode == 0) {
            return context.getString(R.string.label_status_offline);
        }

        final List<String> val = new ArrayList<>();

        String temp = "";

        // Readings are collected in the order pm25, tvoc, ch2o, co2, temp, hum; this order decides
        // which three are shown below.
        if (status.has("pm25")) {
            val.add(String.format(Locale.getDefault(), "%dug/m³", status.path("pm25").asInt(0)));
        }
        if (status.has("tvoc")) {
            val.add(String.format(Locale.getDefault(), "%dppb", status.path("tvoc").asInt(0)));
        }
        if (status.has("ch2o")) {
            val.add(String.format(Locale.getDefault(), "%dug/m³", status.path("ch2o").asInt(0)));
        }
        if (status.has("co2")) {
            val.add(String.format(Locale.getDefault(), "%dppm", status.path("co2").asInt(0)));
        }
        if (status.has("temp")) {
            // The temperature is also kept on its own, because a controller without a sensor
            // serial shows only this value.
            temp = String.format(Locale.getDefault(), "%d℃", status.path("temp").asInt(0));
            val.add(temp);
        }
        if (status.has("hum")) {
            val.add(String.format(Locale.getDefault(), "%d%%", status.path("hum").asInt(0)));
        }


        String wind = "";
        // A missing fan_speed reads as 0 and shows low speed; a value other than 0, 1 or 2 leaves
        // the wind text empty.
        int windNum = status.path("fan_speed").asInt(0);
        if (windNum == 0) {
            wind = context.getString(R.string.low_speed);
        } else if (windNum == 1) {
            wind = context.getString(R.string.intermediate_speed);
        } else if (windNum == 2) {
            wind = context.getString(R.string.text_high_speed);
        }

        String showAmbient = "";
        // Without a sensor_sn, the ambient part is just the temperature, or only the label if temp
        // is absent. With one, the first three collected readings are shown: for example, pm25=12,
        // co2=800, temp=25 and hum=40 give "12ug/m³ 800ppm 25℃".
        if (TextUtils.isEmpty(status.path("sensor_sn").asText(""))) {
            showAmbient = String.format("%s %s",
                    context.getString(R.string.text_ambient),
                    temp
            );
        } else {
            // The Math.min guard keeps subList in range when fewer than three readings exist; with
            // none, the result is an empty string.
            String show = TextUtils.join(" ", val.subList(0, Math.min(3, val.size())));
            showAmbient = String.format("%s %s",
                    context.getString(R.string.text_ambient),
                    show
            );
        }

        String showDevice = "";
        // Code 1 shows the fan speed and code 2 shows off; any other code leaves the device part
        // empty.
        if (statusCode == 1) {
            showDevice = String.format("%s %s",
                    context.getString(R.string.app_icon_text_devcie),
                    wind);
        } else if (statusCode == 2) {
            showDevice = String.format("%s %s",
                    context.getString(R.string.app_icon_text_devcie),
                    context.getString(R.string.label_status_off));
        }

        // trim removes only the outer space left by an empty device part; spaces inside the text
        // stay as they are.
        return String.format("%s %s",
                showAmbient,
                showDevice
        ).trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceFreshAirSystemKP01C1530.class);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        // The lite screen used for this device differs from its detail screen.
        return new Intent(context, KP01C1530LiteActivity.class);
    }
}
