/*
 * Describes a thermostat kind with AC-style modes. getStatusSummary builds an ambient group (label
 * and integer temperature) and a device group (mode, target, fan, key lock, off state) headed by
 * the device label, then joins both with spaces. It opens the KP1C1900 lite and detail screens. It
 * supplies AcOptionsProvider and OptionsProvider in place of the empty defaults.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.thermostat.kp1c1900.ActivityDeviceThermostatKP1C1900;
import com.fenmedex.app.device.thermostat.kp1c1900.KP1C1900LiteActivity;

import app.device.tile.DeviceTileProvider;
import app.device.ui.DeviceViewProvider;
import app.device.options.AcOptionsProvider;
import app.device.options.OptionsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Kp1c1900ThermostatType implements DeviceType {

    @Override
    public int getType() {
        return 103;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat_kp1c1900);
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
            // Temperature is read as an integer here, so the line shows whole degrees.
            ambient.add(String.format(Locale.getDefault(), "%d℃", data.path("temp").asInt(0)));
        }


        if (ambient.size() > 0) {
            ambient.add(0, context.getString(R.string.text_ambient));
        }

        List<String> status1 = new ArrayList<>();
        if (data.has("mode") && status == 1) {
            int mode = data.path("mode").asInt(0);
            // Mode codes 0 to 3 map to the text_refrigeration, text_hot, text_ac_fan and
            // text_dehumidification labels. Any other code adds an empty entry.
            String mode1 = mode == 0 ? context.getString(R.string.text_refrigeration) :
                    (mode == 1 ? context.getString(R.string.text_hot) :
                            (mode == 2 ? context.getString(R.string.text_ac_fan) :
                                    (mode == 3 ? context.getString(R.string.text_dehumidification) : "")));
            status1.add(mode1);
        }

        // The target is kept as the sent text and, like mode and fan, is shown only while on.
        if (data.has("temp_set")) {
            String t = String.format("%s℃", data.path("temp_set").asText("0"));
            if (status == 1) {
                status1.add(t);
            }
        }

        if (data.has("fan_set")) {
            int fan = data.path("fan_set").asInt(0);
            String fanStr = "";
            // Fan codes here follow their own table: 3 is automatic, and 0 to 2 run from low to
            // high. Other codes give an empty string.
            if (fan == 3) {
                fanStr = context.getString(R.string.text_power_level_automatic);
            } else if (fan == 0) {
                fanStr = context.getString(R.string.low_speed);
            } else if (fan == 1) {
                fanStr = context.getString(R.string.intermediate_speed);
            } else if (fan == 2) {
                fanStr = context.getString(R.string.text_high_speed);
            }
            if (status == 1) {
                status1.add(fanStr);
            }
        }

        // The lock label is added in both the on and off states, because status -1 and 0 have
        // already returned.
        if (data.path("is_key_lock").asBoolean(false)) {
            status1.add(context.getString(R.string.button_lock));
        }

        if (status == 2) {
            status1.add(context.getString(R.string.label_status_off));
        }

        // The device label heads the group only when the group has entries. Example while on: temp
        // 26, mode 1, temp_set "24" and fan_set 3 give "<ambient> 26℃ <device> <hot> 24℃
        // <automatic>".
        if (status1.size() > 0) {
            status1.add(0, context.getString(R.string.app_icon_text_devcie));
        }

        ambient.addAll(status1);
        return TextUtils.join(" ", ambient);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP1C1900LiteActivity.class);
    }

    @Nullable
    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatKP1C1900.class);
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        return new AcOptionsProvider(device);
    }

    @Override
    public DeviceTileProvider createViewHolder(Device device) {
        return new OptionsProvider(device);
    }
}
