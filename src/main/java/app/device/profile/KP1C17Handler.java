/*
 * Describes the thermostat partner type numbered 86, giving title, icon, full and lite activities,
 * a temperature metric unless the firmware version is 1, and a status line. The line starts with
 * the ambient label and the room temperature, then the device label. At status 2 a boiler-shutdown
 * text follows. At status 1 the linkage-or-manual and started-or-off labels follow.
 */
package app.device.profile;

import app.api.SingleItemLists;
import app.metric.SensorRegistry;
import app.metric.TemperatureMetric;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.boilerCompanion.ActivityDeviceBoilerCompanionKP1C17;
import com.fenmedex.app.device.boilerCompanion.KP1C17LiteActivity;

import java.util.Locale;
import java.util.Optional;

public class KP1C17Handler implements DeviceType {
    @Override
    public String getTitle(Context context) {
        // The title string is read from the App instance rather than from the passed Context.
        return App.getApp().getString(R.string.title_thermostat_partner);
    }

    @Override
    public int getType() {
        return 86;
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_thermostat_kp1c17;
    }

    @Override
    public Optional getSupportedCapabilities(int mcuVersion, JsonNode payload) {
        // mcuVersion 1 reports an empty Optional, and every other version reports only the
        // temperature metric.
        return mcuVersion != 1 ? Optional.of(SingleItemLists.of(SensorRegistry.getByClass(TemperatureMetric.class))) : Optional.empty();
    }

    @Override
    public String getStatusSummary(Context context, JsonNode payload) {
        int onlineStatus = getStatus(payload);

        if (onlineStatus == -1) return "";

        if (onlineStatus == 0) {
            return context.getString(R.string.label_status_offline);
        }

        String roomTemp = "";

        if (payload.has("temp")) {
            // Read as a whole number, so 21 gives 21℃. Without a temp key roomTemp stays empty,
            // leaving two spaces after the ambient label.
            int roomTempValue = payload.path("temp").asInt(0);
            roomTemp = String.format(Locale.getDefault(), "%d℃", roomTempValue);
        }

        String roomTempOrLinkage;
        // Both labels are computed for any status but used only in the status 1 text.
        roomTempOrLinkage = context.getString(payload.path("is_active").asBoolean(false) ? R.string.text_linkage : R.string.mode_sport_manual);

        String switchStatus = context.getString(payload.path("is_heat").asBoolean(false)
                ? R.string.text_start_up
                : R.string.label_status_off);

        String resultText = "";

        // At status 2 the linkage and switch labels are dropped in favour of the boiler-shutdown
        // text.
        if (onlineStatus == 2) {
            resultText = String.format("%s %s %s %s",
                    context.getString(R.string.text_ambient),
                    roomTemp,
                    context.getString(R.string.app_icon_text_devcie),
                    context.getString(R.string.text_boiler_shutdown)
            );
        }

        if (onlineStatus == 1) {
            resultText = String.format("%s %s %s %s %s",
                    context.getString(R.string.text_ambient),
                    roomTemp,
                    context.getString(R.string.app_icon_text_devcie),
                    roomTempOrLinkage,
                    switchStatus
            );
        }

        // For a status other than 1 or 2 the result stays an empty string.
        return resultText.trim();
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceBoilerCompanionKP1C17.class);
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP1C17LiteActivity.class);
    }
}
