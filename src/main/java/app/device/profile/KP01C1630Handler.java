/*
 * Describes the thermostat type numbered 96: title, icon, full and lite activities, shared option
 * providers for its views, and a status line. getSupportedCapabilities is not overridden here. The
 * line is an ambient group with the room temperature followed by a device group with the target
 * temperature, key lock, heating and an off marker. Each group gets its leading label only when
 * non-empty.
 */
package app.device.profile;

import app.device.ui.DeviceViewProvider;

import app.device.option2.DefaultOptionProvider;
import app.device.option2.RangeOptionProvider;
import app.device.tile.DeviceTileProvider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.thermostat.kp01c1630.ActivityDeviceThermostatKP01C1630;
import com.fenmedex.app.device.thermostat.kp01c1630.KP01C1630LiteActivity;

import java.util.ArrayList;
import java.util.Locale;

public class KP01C1630Handler implements DeviceType {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public int getType() {
        return 96;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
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
            // Printed with one decimal in the default locale. asDouble() gives 0.0 when
            // unreadable.
            var temp = payload.path("temp").asDouble();
            roomSummary.add(String.format(Locale.getDefault(), "%.1f℃", temp));
        }

        if (roomSummary.size() > 0) {
            roomSummary.add(0, context.getString(R.string.text_ambient));
        }

        ArrayList<String> summary = new ArrayList<>();

        if (payload.has("temp_set")) {
            // temp_set is read as a whole number with 0 on failure, so 22.5 prints 22℃. The target
            // label and value are added together, only at status 1.
            String tempValue = String.format(Locale.getDefault(), "%d℃", payload.path("temp_set").asInt(0));
            if (onlineStatus == 1) {
                summary.add(context.getString(R.string.text_target));
                summary.add(tempValue);
            }
        }

        // Key lock is shown at any status past the offline check.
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


        // At status 2 the device group holds at most the lock and off labels.
        if (onlineStatus == 2) {
            summary.add(context.getString(R.string.label_status_off));
        }

        if (summary.size() > 0) {
            summary.add(0, context.getString(R.string.app_icon_text_devcie));
        }

        roomSummary.addAll(summary);

        // Example: with temp 21.3, temp_set 23, heating and status 1, the result is the ambient
        // label, 21.3℃, the device label, the target label, 23℃ and the heating label.
        return TextUtils.join(" ", roomSummary);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        // AirQualityThermostatHandler opens this same activity with isProVersion set to true,
        // while this handler adds no extra.
        return new Intent(context, ActivityDeviceThermostatKP01C1630.class);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP01C1630LiteActivity.class);
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        return new DefaultOptionProvider(device);
    }

    @Override
    public DeviceTileProvider createViewHolder(Device device) {
        return new RangeOptionProvider(device);
    }
}
