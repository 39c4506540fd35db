/*
 * Describes a thermostat kind whose status line, while on, shows the indoor and target
 * temperatures. It opens the KP1C2120 lite and detail screens and uses DefaultOptionProvider as
 * its controller, keeping the default tile and an empty capability list.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.thermostat.kp1c2120.KP1C2120Activity;
import com.fenmedex.app.device.thermostat.kp1c2120.KP1C2120LiteActivity;

import app.device.ui.DeviceViewProvider;
import app.device.option2.DefaultOptionProvider;

import java.util.Locale;

public class Kp1c2120ThermostatType implements DeviceType {
    @Override
    public int getType() {
        return 136;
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

        // Unknown, offline and off each return early, so the readings below appear only for the
        // remaining states.
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        } else if (status == 2) {
            return context.getString(R.string.label_status_off);
        }

        String ambient = "";
        if (data.has("temp")) {
            // The indoor value keeps the sent text, while the target below is read as an integer
            // with 0 as default.
            ambient = String.format(Locale.getDefault(),
                    "%s %s℃", context.getString(R.string.label_status_indoor_temperature), data.path("temp").asText("0"));
        }

        String set = "";
        if (data.has("temp_set")) {
            set = String.format(Locale.getDefault(),
                    "%s %d℃", context.getString(R.string.text_target), data.path("temp_set").asInt(0));
        }

        // Example: temp "23.5" and temp_set 25 give "<indoor> 23.5℃ <target> 25℃". With only
        // temp_set present, trim removes the leading space.
        return String.format("%s %s", ambient, set).trim();
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP1C2120LiteActivity.class);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, KP1C2120Activity.class);
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        return new DefaultOptionProvider(device);
    }
}
