/*
 * Describes the thermostat type numbered 90, with temperature as its only metric, full and lite
 * activities, and DefaultOptionProvider and RangeOptionProvider as its views. The status line is
 * an ambient group with the room temperature followed by a device group with set temperature, key
 * lock, heating and an off marker. Each group is prefixed by its label only when it is non-empty.
 * Status -1 yields an empty string and 0 the offline label, before either group is built.
 */
package app.device.profile;

import app.device.ui.DeviceViewProvider;

import app.api.SingleItemLists;
import app.metric.SensorRegistry;
import app.metric.TemperatureMetric;
import app.device.tile.DeviceTileProvider;
import app.device.option2.DefaultOptionProvider;
import app.device.option2.RangeOptionProvider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.thermostat.kp01c1520.KP01C1520Activity;
import com.fenmedex.app.device.thermostat.kp01c1520.KP01C1520LiteActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Optional;

public class KP01C1520Handler implements DeviceType {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public int getType() {
        return 90;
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
            // Printed with one decimal in the default locale, so 19.96 gives 20.0℃. An unreadable
            // value prints 0.0℃.
            var temp = payload.path("temp").asDouble();
            roomSummary.add(String.format(Locale.getDefault(), "%.1f℃", temp));
        }

        if (roomSummary.size() > 0) {
            roomSummary.add(0, context.getString(R.string.text_ambient));
        }

        ArrayList<String> summary = new ArrayList<>();

        if (payload.has("temp_status2")) {
            String tempValue = payload.path("temp_status2").asText("0");
            // temp_status2 is copied as text behind the set-temperature label and is shown only at
            // status 1.
            String tempLabel = String.format("%s %s℃", context.getString(R.string.label_status_set_temperature), tempValue);
            if (onlineStatus == 1) {
                summary.add(tempLabel);
            }
        }

        // The lock label is added at status 1 or 2 alike, unlike the set temperature and heating
        // entries.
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


        // At status 2 only the lock and off labels can reach the device group.
        if (onlineStatus == 2) {
            summary.add(context.getString(R.string.label_status_off));
        }

        if (summary.size() > 0) {
            summary.add(0, context.getString(R.string.app_icon_text_devcie));
        }

        roomSummary.addAll(summary);

        // Example: with temp 18, status 2 and no lock, the result is the ambient label, 18.0℃, the
        // device label and the off label.
        return TextUtils.join(" ", roomSummary);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, KP01C1520Activity.class);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP01C1520LiteActivity.class);
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        // These are the same two view providers that KP01C1630Handler uses.
        return new DefaultOptionProvider(device);
    }

    @Override
    public DeviceTileProvider createViewHolder(Device device) {
        return new RangeOptionProvider(device);
    }
}
