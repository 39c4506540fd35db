/*
 * Describes the type-29 thermostat entry: its title, icon, detail screen, a subtitle chosen by
 * subtype and a one-line status text. getSubtitle maps subtypes 1 to 4 to their labels and any
 * other value to the unknown label. getStatusSummary reads the room temperature, target, mode and
 * heating flag from the JSON patch and joins them with spaces. It stops early when the inherited
 * getStatus returns -1 or 0, and for status 2 it stops after the room temperature, adding the off
 * label.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.thermostat.t4.kp1c6.ActivityDeviceThermostatKP1C6;

import java.util.ArrayList;
import java.util.Locale;

public class Kp1c6ThermostatProfile implements DeviceType {
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.title_thermostat);
    }

    @Override
    public String getSubtitle(Context context, int subType) {
        switch (subType) {
            case 0x01:
                return context.getString(R.string.text_single_control_external_probe);
            case 0x02:
                return context.getString(R.string.text_dual_temp_dual_control);
            case 0x03:
                return context.getString(R.string.text_single_control_internal_probe);
            case 0x04:
                return context.getString(R.string.text_dual_temp_dual_control_4);
        }
        return context.getString(R.string.common_unknown);
    }

    @Override
    public int getType() {
        return 29;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode payload) {
        int status = this.getStatus(payload);
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        }

        ArrayList<String> list = new ArrayList<>();

        if (payload.has("sw")) {
            String roomTemp = "";
            // Only the low byte is compared: 92 + 34 = 126 shows F and 92 + 35 = 127 shows N. Any
            // other value prints the full, unmasked integer in ℃, so sw 22 gives 22℃, while sw 382
            // matches the 126 case because 382 & 0xFF = 126.
            switch (payload.path("sw").asInt(0) & 0xFF) {
                case (92 + 34):
                    roomTemp = "F";
                    break;
                case (92 + 35):
                    roomTemp = "N";
                    break;
                default:
                    roomTemp = String.format(Locale.getDefault(), "%d℃", payload.path("sw").asInt(0));
            }
            // Label and value go in as two separate items, so the join puts a space between them.
            list.add(context.getString(R.string.text_ambient));
            list.add(roomTemp);
        }

        if (status == 2) {
            list.add(context.getString(R.string.label_status_off));
            return TextUtils.join(" ", list);
        }

        // The target label is added whenever the device is not off, even when no temp_status
        // follows it.
        list.add(context.getString(R.string.text_target));

        if (payload.has("temp_status")) {
            String targetTemp = "";
            // A low byte of 92 + 65 = 157 shows the close label in place of a temperature; other
            // values print the unmasked integer in ℃.
            switch (payload.path("temp_status").asInt(0) & 0xFF) {
                case (92 + 65):
                    targetTemp = context.getString(R.string.text_close);
                    break;
                default:
                    targetTemp = String.format(Locale.getDefault(), "%d℃", payload.path("temp_status").asInt(0));
                    break;
            }
            list.add(targetTemp);
        }

        if (payload.has("mode")) {
            String mode = "";
            // Modes 0 to 2 map to constant temperature, smart and holiday; any other value adds an
            // empty item.
            switch (payload.path("mode").asInt(0)) {
                case 0x00:
                    mode = context.getString(R.string.text_constant_temp);
                    break;
                case 0x01:
                    mode = context.getString(R.string.mode_smart);
                    break;
                case 0x02:
                    mode = context.getString(R.string.text_holiday);
                    break;
            }
            list.add(mode);
        }

        // A missing is_heat reads as false; the heating label is appended last, and only when the
        // flag converts to true.
        if (payload.path("is_heat").asBoolean(false)) {
            list.add(context.getString(R.string.text_heating_3));
        }

        return TextUtils.join(" ", list);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceThermostatKP1C6.class);
    }
}
