/*
 * Supplies the fixed metadata for an electric water heater type and builds a status line from the
 * current and set water temperatures in the JSON status. Status -1 yields empty text, 0 the
 * offline label and 2 the off label.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.waterHeater.k4c2.ActivityDeviceWaterHeaterK4C2;

import java.util.Locale;

public class ElectricWaterHeaterType implements DeviceType {
    @Override
    public int getType() {
        return 78;
    }

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_electric_water_heater);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_water_heater;
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode device_status) {
        int status = getStatus(device_status);
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return ctx.getString(R.string.label_status_offline);
        } else if (status == 2) {
            return ctx.getString(R.string.label_status_off);
        }

        // A missing key contributes an empty part. A non-numeric current temperature prints as -1
        // because of asInt(-1), while a non-numeric set temperature prints as 0.
        String status_water_temperature = device_status.has("temper_water_cur") ?
                String.format(Locale.getDefault(), "%s %d℃", ctx.getString(R.string.label_status_water_temperature), device_status.path("temper_water_cur").asInt(-1)) : "";

        String status_set_temperature = device_status.has("temper_water_set") ?
                String.format(Locale.getDefault(), "%s %d℃", ctx.getString(R.string.label_status_set_temperature), device_status.path("temper_water_set").asInt(0)) : "";

        // Joining with a space and trimming drops the stray separator when one part is empty, and
        // both parts missing give an empty string. Example: temper_water_cur 45 and
        // temper_water_set 60 give both labels with 45℃ and 60℃.
        String status_text = String.format("%s %s", status_water_temperature, status_set_temperature);
        return status_text.trim();
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceWaterHeaterK4C2.class);
    }
}
