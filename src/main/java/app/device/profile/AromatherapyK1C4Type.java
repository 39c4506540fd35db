/*
 * Describes the aromatherapy device kind for the device list: its title, type code 0x4d, icon,
 * detail screen and a one-line status summary built from a Jackson status tree. getStatusSummary
 * first classifies the status with the inherited getStatus and returns empty, offline or off text
 * for -1, 0 and 2. For any other value it joins liquid level, density and fan pieces, and each
 * piece is added only when its field is present.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.aromatherapy.ActivityDeviceAromatherapyK1C4;

public class AromatherapyK1C4Type implements DeviceType {
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.text_smart_aromatherapy_machine);
    }

    @Override
    public int getType() {
        return 0x4d;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_aromatherapy;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode status) {
        // getStatus comes from DeviceType, and every value other than -1, 0 and 2 falls through to
        // the detailed summary.
        int deviceStatus = getStatus(status);
        if (deviceStatus == -1) {
            return "";
        } else if (deviceStatus == 0) {
            return context.getString(R.string.label_status_offline);
        } else if (deviceStatus == 2) {
            return context.getString(R.string.label_status_off);
        } else {

            String liquid_measure_text = "";
            // has() checks that the field is present, so an absent liquid_measure contributes
            // nothing, while a present but non-numeric value reads as 0 and therefore shows low.
            if (status.has("liquid_measure")) {
                int liquid_measure = status.path("liquid_measure").asInt(0);
                String liquid_measure_str = context.getString(R.string.common_unknown);
                // Values below 2, including 0 and negatives, read as low, exactly 2 reads as high,
                // and 3 or more keeps the unknown label.
                if (liquid_measure < 2) {
                    liquid_measure_str = context.getString(R.string.low);
                } else if (liquid_measure == 2) {
                    liquid_measure_str = context.getString(R.string.high);
                }

                liquid_measure_text = String.format("%s %s", context.getString(R.string.text_liquid_level), liquid_measure_str);
            }

            String power_text = "";
            if (status.has("power")) {
                int power = status.path("power").asInt(0);
                String power_str = context.getString(R.string.common_unknown);
                // Only 1, 2 and 3 map to low, medium and high; anything else, including 0 from a
                // non-numeric value, keeps unknown.
                if (power == 1) {
                    power_str = context.getString(R.string.low);
                } else if (power == 2) {
                    power_str = context.getString(R.string.text_medium);
                } else if (power == 3) {
                    power_str = context.getString(R.string.high);
                }

                power_text = String.format("%s %s", context.getString(R.string.text_density), power_str);
            }

            String air_fan_text = "";
            // The fan piece needs both a difussion field and an air_fan value of 2; an absent
            // air_fan reads as 0, so the piece is dropped.
            if (status.has("difussion") && status.path("air_fan").asInt(0) == 0x02) {
                boolean difussion = status.path("difussion").asBoolean(false);
                air_fan_text = String.format("%s %s", context.getString(R.string.text_fan), context.getString(difussion ? R.string.text_on : R.string.text_off));
            }


            // Empty pieces still leave their separating spaces, and trim removes the ones at the
            // ends; for example, with only density present the format yields " <density> " and
            // trim returns just the density text.
            return String.format(
                    "%s %s %s", liquid_measure_text, power_text, air_fan_text).trim();
        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceAromatherapyK1C4.class);
    }
}
