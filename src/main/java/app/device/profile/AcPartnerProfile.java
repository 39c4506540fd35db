/*
 * Builds the device-list entry for a type-27 air-conditioner partner: its title, icon, the screens
 * opened for quick and full control, one temperature capability, and a one-line status text.
 * getStatusSummary turns the reported JSON patch into that text. It first collects the ambient
 * reading, then decodes the packed mode word into mode, target temperature and fan speed, then
 * appends power draw, and joins everything with spaces. The status code from the inherited
 * getStatus picks the branch: -1 gives an empty string, 0 the offline label, 1 the full mode
 * details and 2 the off label.
 */
package app.device.profile;

import app.metric.SensorRegistry;
import app.metric.SensorType;
import app.metric.TemperatureMetric;
import app.api.SingleItemLists;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.infrared.ac.kp5c1.ActivityDeviceInfraredACKP5C1ControlType;
import com.fenmedex.app.device.infrared.ac.kp5c1.KP5C1LiteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class AcPartnerProfile implements DeviceType {
    @Override

    public String getTitle(Context context) {
        return context.getString(R.string.title_ac_partner);
    }

    @Override
    public int getType() {
        return 27;
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP5C1LiteActivity.class);
    }

    @Override
    public Optional<List<SensorType>> getSupportedCapabilities(int channelId, JsonNode patch) {
        // Channel and patch are ignored; each call returns a one-item list holding the registry's
        // temperature sensor type.
        return Optional.of(SingleItemLists.of(SensorRegistry.getByClass(TemperatureMetric.class)));
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_air_conditioner_socket;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode patch) {

        String targetStr = "";//目标温度
        String modeStr = "";//模式
        String windStr = "";//风速

        int status = this.getStatus(patch);
        // A subtype of 1 hides both the ambient temperature and the power reading below; a missing
        // subtype reads as 0, so both are shown.
        int subtype = patch.path("subtype").asInt();
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        } else {

            ArrayList<String> list = new ArrayList<>();
            if (patch.has("temp") && subtype != 1)
                list.add(String.format(Locale.getDefault(), "%d℃", patch.path("temp").asInt(0)));

            // The ambient label is prepended only when a reading was added, so a patch without
            // temp contributes nothing to the first group.
            if (list.size() > 0)
                list.add(0, context.getString(R.string.text_ambient));

            ArrayList<String> list1 = new ArrayList<>();

            if (patch.has("mode")) {

                // The mode word packs three fields: bits 0-3 are the target temperature offset
                // from 16, bits 4-6 the mode and bits 9-11 the fan speed. For mode 0x215 (533): 5
                // + 16 gives 21℃, (533 >> 4) & 7 = 1 gives cooling, and (533 >> 9) & 7 = 1 gives
                // low speed.
                int mode = patch.path("mode").asInt(0);

                //温度
                int temp = (mode & 0x0f) + 0x10;
                targetStr = String.format(Locale.getDefault(), "%d℃", temp);

                //风速
                switch ((mode >> 9) & 0x07) {
                    // Speeds 1 and 2 share the low label and 3 and 4 the intermediate one; 6 and 7
                    // match no case and leave windStr empty, which still adds an empty item to the
                    // join.
                    case 0:
                        windStr = context.getString(R.string.text_power_level_automatic);
                        break;
                    case 1:
                    case 2:
                        windStr = context.getString(R.string.low_speed);
                        break;
                    case 3:
                    case 4:
                        windStr = context.getString(R.string.intermediate_speed);
                        break;
                    case 5:
                        windStr = context.getString(R.string.text_high_speed);
                        break;
                }

                //模式
                switch ((mode >> 4) & 0x07) {
                    case 0:
                        modeStr = context.getString(R.string.text_power_level_automatic);
                        break;
                    case 1:
                        modeStr = context.getString(R.string.text_refrigeration);
                        break;
                    case 2:
                        modeStr = context.getString(R.string.text_dehumidification);
                        break;
                    case 3: {
                        modeStr = context.getString(R.string.text_air_supply);
                    }
                    break;
                    case 4:
                        modeStr = context.getString(R.string.text_hot);
                }

                // Decoded fields are shown only while on; status 2 gets only the off label below,
                // even when mode is present.
                if (status == 1) {
                    list1.add(modeStr);
                    list1.add(targetStr);
                    list1.add(windStr);
                }
            }
            if (status == 2) {
                list1.add(context.getString(R.string.label_status_off));
            }

            //功耗
            if (patch.has("key_P") && subtype != 1)
                list1.add(String.format(Locale.getDefault(), "%dW", patch.path("key_P").asInt(0)));

            // The device label heads this group only if it has an entry, so an entry with no mode,
            // no off label and no power yields just the ambient part.
            if (list1.size() > 0)
                list1.add(0, context.getString(R.string.app_icon_text_devcie));

            list.addAll(list1);

            // Example: status 1, subtype 0, temp 26, mode 0x215 and key_P 800 join to the ambient
            // label, 26℃, the device label, cooling, 21℃, low speed, 800W.
            return TextUtils.join(" ", list);
        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceInfraredACKP5C1ControlType.class);
    }
}
