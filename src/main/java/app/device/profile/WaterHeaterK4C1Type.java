/*
 * Supplies the metadata for a water heater type whose status line combines the current temperature
 * (k_t_c), the set temperature (k_t_s) and the heating power level (k_power) from the JSON status.
 * Status -1 yields empty text, 0 the offline label and 2 the off label. Otherwise each present
 * field contributes one part.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.waterHeater.k4c1.ActivityDeviceWaterHeaterK4C1;

import java.util.Locale;

public class WaterHeaterK4C1Type implements DeviceType {
    @Override
    public int getType() {
        return 4;
    }

    @Override
    public String getTitle(Context ctx) {
        return ctx.getString(R.string.title_water_heater);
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

        // A missing key gives an empty part. A non-numeric current temperature shows -1, and a
        // non-numeric set temperature shows 0.
        String status_water_temperature = device_status.has("k_t_c") ?
                String.format(Locale.getDefault(), "%s %d℃", ctx.getString(R.string.label_status_water_temperature), device_status.path("k_t_c").asInt(-1)) : "";

        String status_set_temperature = device_status.has("k_t_s") ?
                String.format(Locale.getDefault(), "%s %d℃", ctx.getString(R.string.label_status_set_temperature), device_status.path("k_t_s").asInt(0)) : "";

        // k_power values 1, 2 and 3 map to the low, middle and high labels. Any other value,
        // including a non-numeric one read as 0, leaves this part empty.
        String status_heat_value = "";
        if (device_status.has("k_power")) {
            switch (device_status.path("k_power").asInt(0)) {
                case 1:
                    status_heat_value = ctx.getString(R.string.label_status_low);
                    break;
                case 2:
                    status_heat_value = ctx.getString(R.string.label_status_middle);
                    break;
                case 3:
                    status_heat_value = ctx.getString(R.string.lable_status_high);
                    break;
            }
        }
        // trim removes only leading and trailing spaces, so an empty middle part leaves two spaces
        // between its neighbours. Example: k_t_c 50, k_t_s 60 and no k_power give the two
        // temperature parts with nothing after them.
        String status_text = String.format("%s %s %s", status_water_temperature, status_set_temperature, status_heat_value);
        return status_text.trim();
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceWaterHeaterK4C1.class);
    }

}
