/*
 * Describes the thermostat type numbered 87, with temperature as its only metric, full and lite
 * activities and two view providers. Its status line has two groups. The ambient group holds the
 * room temperature. The device group holds work mode, set temperature, fan speed, key lock, valve
 * state and an off marker. Each group gets its leading label only when it has entries. Most device
 * entries need status 1, while key lock shows at any status past the offline check.
 */
package app.device.profile;

import app.device.ui.DeviceViewProvider;

import app.api.SingleItemLists;
import app.metric.SensorRegistry;
import app.metric.TemperatureMetric;
import app.device.tile.DeviceTileProvider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.thermostat.kp01c1510.KP01C1510Activity;
import com.fenmedex.app.device.thermostat.kp01c1510.KP01C1510LiteActivity;
import com.fenmedex.app.device.thermostat.kp01c1510.KP01C1510OptionProvider;
import com.fenmedex.app.device.thermostat.kp01c1510.KP01C1510OptionProviderCompat;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Optional;

public class KP01C1510Handler implements DeviceType {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public int getType() {
        return 87;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public Optional getSupportedCapabilities(int mcuVersion, JsonNode payload) {
        return Optional.of(SingleItemLists.of(SensorRegistry.getByClass(TemperatureMetric.class)));
    }

    @Override
    public String getStatusSummary(Context context, JsonNode payload) {
        int onlineStatus = getStatus(payload);

        if (onlineStatus == -1) return "";

        if (onlineStatus == 0) {
            return context.getString(R.string.label_status_offline);
        }

        ArrayList<String> roomSummary = new ArrayList<>();

        if (payload.has("temp")) {
            // asDouble() falls back to 0.0, so an unreadable temp prints as 0.0℃.
            var temp = payload.path("temp").asDouble();
            roomSummary.add(String.format(Locale.getDefault(), "%.1f℃", temp));
        }

        if (roomSummary.size() > 0) {
            roomSummary.add(0, context.getString(R.string.text_ambient));
        }

        ArrayList<String> summary = new ArrayList<>();

        if (payload.has("work_mode")) {
            int modeValue = payload.path("work_mode").asInt(0);
            // The mode label is looked up through WorkMode.fromCode for any status but is added
            // only at status 1.
            var modeLabel = KP01C1510Activity.WorkMode.fromCode(modeValue).getLabel();
            if (onlineStatus == 1) {
                summary.add(modeLabel);
            }
        }

        if (payload.has("temp_status2")) {
            String tempValue = payload.path("temp_status2").asText("0");
            // The set temperature is copied as text with no label, so "24" gives 24℃.
            String tempLabel = String.format("%s℃", tempValue);
            if (onlineStatus == 1) {
                summary.add(tempLabel);
            }
        }

        if (payload.has("fan_mode")) {
            int fanMode = payload.path("fan_mode").asInt(0);
            // Fan codes 0 to 3 map to automatic, low, intermediate and high. Any other code leaves
            // fanSpeed empty, and that empty string is still added at status 1, leaving an extra
            // space in the joined text.
            String fanSpeed = "";
            if (fanMode == 0) {
                fanSpeed = context.getString(R.string.text_power_level_automatic);
            } else if (fanMode == 1) {
                fanSpeed = context.getString(R.string.low_speed);
            } else if (fanMode == 2) {
                fanSpeed = context.getString(R.string.intermediate_speed);
            } else if (fanMode == 3) {
                fanSpeed = context.getString(R.string.text_high_speed);
            }
            if (onlineStatus == 1) {
                summary.add(fanSpeed);
            }
        }

        if (payload.path("is_key_lock").asBoolean(false)) {
            String lock = context.getString(R.string.button_lock);
            summary.add(lock);
        }

        // The valve-on label appears when either the heating or the refrigeration flag is true,
        // and only at status 1.
        if (payload.path("is_heat").asBoolean(false) || payload.path("is_refri").asBoolean(false)) {
            String heat = context.getString(R.string.text_valve_on);
            if (onlineStatus == 1) {
                summary.add(heat);
            }
        }


        // At status 2 the device group holds at most the lock label and this off label.
        if (onlineStatus == 2) {
            summary.add(context.getString(R.string.label_status_off));
        }

        if (summary.size() > 0) {
            summary.add(0, context.getString(R.string.app_icon_text_devcie));
        }

        roomSummary.addAll(summary);

        // Example: with temp 20, temp_status2 "24", fan_mode 1 and status 1, the result is the
        // ambient label, 20.0℃, the device label, the mode label, 24℃ and the low-speed label.
        return TextUtils.join(" ", roomSummary);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, KP01C1510Activity.class);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP01C1510LiteActivity.class);
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        // createController gets the Compat provider and createViewHolder gets the plain KP01C1510
        // provider.
        return new KP01C1510OptionProviderCompat(device);
    }

    @Override
    public DeviceTileProvider createViewHolder(Device device) {
        return new KP01C1510OptionProvider(device);
    }
}
