/*
 * Describes a thermostat kind whose status line shows the ambient temperature and, while on, the
 * target, heating state and flame state. It reuses the KP1C1850 lite screen, opens
 * KP1C1851Activity for detail and uses FloatAxisFormatter as its controller. It declares no
 * capabilities and keeps the empty default tile.
 */
package app.device.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.device.kp1c1850.KP1C1850LiteActivity;
import com.fenmedex.app.device.kp1c1851.KP1C1851Activity;

import app.device.ui.DeviceViewProvider;
import app.device.ui2.FloatAxisFormatter;

import java.util.ArrayList;
import java.util.List;

public class Kp1c1851ThermostatType implements DeviceType {
    @Override
    public int getType() {
        return 156;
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

        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        }

        List<String> ambient = new ArrayList<>();

        // Only temperature is read, kept as text, so the ambient label appears only when the
        // "temp" key exists.
        if (data.has("temp")) {
            ambient.add(String.format("%s℃", data.path("temp").asText("0.0")));
        }

        if (!ambient.isEmpty()) {
            ambient.add(0, context.getString(R.string.text_ambient));
        }

        List<String> status1 = new ArrayList<>();
        // The target temperature is kept as the sent text and is shown only while on.
        if (data.has("temp_set") && status == 1) {
            String tempSet = data.path("temp_set").asText("0.0");
            status1.add(String.format("%s %s℃", context.getString(R.string.text_target), tempSet));
        }

        if (status == 1) {
            if (data.path("is_heat").asBoolean(false)) {
                status1.add(context.getString(R.string.text_heating4));
            } else {
                status1.add(context.getString(R.string.label_status_off));
            }

            // A missing "is_work" reads as false, which gives the flameout label.
            status1.add(context.getString(data.path("is_work").asBoolean() ? R.string.text_fire : R.string.text_flameout));
        }

        if (status == 2) {
            status1.add(context.getString(R.string.label_status_off));
        }

        // Ambient parts come first, then status parts. For example, an off device with temp "21"
        // gives "<ambient> 21℃ <off>".
        ambient.addAll(status1);
        return TextUtils.join(" ", ambient);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP1C1850LiteActivity.class);
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, KP1C1851Activity.class);
    }

    @Override
    public DeviceViewProvider createController(Device device) {
        return new FloatAxisFormatter(device);
    }
}
