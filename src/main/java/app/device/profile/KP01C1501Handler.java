/*
 * Describes the thermostat type numbered 99: title, icon, a single temperature metric, full and
 * lite activities, two view providers and a status line. getStatusSummary joins three parts: room
 * temperature, set temperature and work mode. Each part is empty when its payload key is missing,
 * and statuses 1 and 2 produce the same text.
 */
package app.device.profile;

import app.device.ui.DeviceViewProvider;

import app.metric.TemperatureMetric;
import app.metric.SensorRegistry;
import app.api.SingleItemLists;
import app.device.tile.DeviceTileProvider;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.thermostat.kp01c1501.KP01C1501Activity;
import com.fenmedex.app.device.thermostat.kp01c1501.KP01C1501LiteActivity;
import com.fenmedex.app.device.thermostat.kp01c1501.LegacyOptionProvider;
import com.fenmedex.app.device.thermostat.kp01c1501.OptionProvider;

import java.util.Locale;
import java.util.Optional;

public class KP01C1501Handler implements DeviceType {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public int getType() {
        return 99;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public Optional getSupportedCapabilities(int mcuVersion, JsonNode payload) {
        // Reports only the temperature metric, whatever mcuVersion or payload is passed.
        return Optional.of(SingleItemLists.of(SensorRegistry.getByClass(TemperatureMetric.class)));
    }

    @Override
    public String getStatusSummary(Context context, JsonNode payload) {
        int onlineStatus = getStatus(payload);

        if (onlineStatus == -1) return "";

        if (onlineStatus == 0) {
            return context.getString(R.string.label_status_offline);
        }

        String roomTemp = "";
        String tempStatus2;
        String modeText = "";

        if (payload.has("temp")) {
            // Printed with one decimal in the default locale, so 21.46 gives the indoor label
            // followed by 21.5℃.
            double roomTempValue = payload.path("temp").asDouble(0);
            roomTemp = String.format(Locale.getDefault(), "%s %.1f℃", context.getString(R.string.label_status_indoor_temperature), roomTempValue);
        }

        if (payload.has("temp_status2")) {
            // temp_status2 is copied as text rather than parsed, so a value such as 22.5 appears
            // unchanged before the ℃ sign.
            String tempStatus = payload.path("temp_status2").asText("0");
            tempStatus2 = String.format("%s %s℃", context.getString(R.string.label_status_set_temperature), tempStatus);
        } else {
            tempStatus2 = "";
        }

        if (payload.has("work_mode")) {
            int mode = payload.path("work_mode").asInt(0);
            // The numeric work_mode is mapped through the activity's AcMode enum to its display
            // label.
            modeText = KP01C1501Activity.AcMode.fromValue(mode).getLabel();
        }

        // Missing parts stay as empty slots. trim removes spaces only at the ends, so a missing
        // set temperature leaves two spaces between room temperature and mode, while only a
        // work_mode gives just the mode label.
        String resultText = String.format("%s %s %s", roomTemp, tempStatus2, modeText);

        return resultText.trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, KP01C1501Activity.class);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP01C1501LiteActivity.class);
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        // The controller and the tile view use different provider classes, both built from the
        // same Device.
        return new OptionProvider(device);
    }

    @Override
    public DeviceTileProvider createViewHolder(Device device) {
        return new LegacyOptionProvider(device);
    }
}
