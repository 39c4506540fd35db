/*
 * Describes the type-85 control partner entry that also reports air quality: its title, icon,
 * control screens, the sensor types listed per channel, and a one-line status text built from the
 * JSON patch. getStatusSummary gathers the ambient readings under an ambient label and keeps at
 * most four items of that group. It decodes the packed mode word into mode and target temperature,
 * adds the off label or power draw under a device label, and joins both groups with spaces. The
 * inherited getStatus result decides the branch: -1 gives empty text, 0 offline, 1 mode details, 2
 * off.
 */
package app.device.profile;

import app.metric.HumidityType;
import app.metric.TemperatureMetric;
import app.metric.TvocMetric;
import app.metric.ChFormaldehydeType;
import app.metric.Co2Type;
import app.metric.SensorRegistry;
import app.metric.SensorType;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.infrared.ac.kp5c9.ActivityDeviceInfraredACKP5C9ControlType;
import com.fenmedex.app.device.infrared.ac.kp5c9.KP5C9LiteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class AirQualityProfile implements DeviceType {
    @Override

    public String getTitle(Context context) {
        return context.getString(R.string.text_smart_contral_partner);
    }


    @Override
    public int getType() {
        return 85;
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP5C9LiteActivity.class);
    }

    @Override
    public Optional<List<SensorType>> getSupportedCapabilities(int channelId, JsonNode patch) {
        List<SensorType> metricList = new ArrayList<>();
        // Channel 0 lists TVOC, temperature, CO2 and humidity, adding formaldehyde only when the
        // patch carries ch2o. Every other channel lists formaldehyde, temperature and humidity,
        // adding TVOC only when tvoc is present. The list order is the order the types are added.
        if (channelId == 0) {
            metricList.add(SensorRegistry.getByClass(TvocMetric.class));
            metricList.add(SensorRegistry.getByClass(TemperatureMetric.class));
            metricList.add(SensorRegistry.getByClass(Co2Type.class));
            metricList.add(SensorRegistry.getByClass(HumidityType.class));
            if (patch.has("ch2o"))
                metricList.add(SensorRegistry.getByClass(ChFormaldehydeType.class));
        } else {
            metricList.add(SensorRegistry.getByClass(ChFormaldehydeType.class));
            metricList.add(SensorRegistry.getByClass(TemperatureMetric.class));
            metricList.add(SensorRegistry.getByClass(HumidityType.class));
            if (patch.has("tvoc"))
                metricList.add(SensorRegistry.getByClass(TvocMetric.class));
        }

        return Optional.of(metricList);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_air_conditioner_socket;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode patch) {

        String modeStr = "";         //模式
        String targetTempertureStr = ""; //目标温度

        int status = this.getStatus(patch);
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        } else {

            ArrayList<String> aList = new ArrayList<>();
            // Readings are added in a fixed order: formaldehyde in ug/m³, TVOC in ppb, temperature
            // in ℃, then humidity in percent, where the doubled %% prints one literal percent
            // sign.
            if (patch.has("ch2o"))
                aList.add(String.format(Locale.getDefault(), "%dug/m³", patch.path("ch2o").asInt(0)));

            if (patch.has("tvoc"))
                aList.add(String.format(Locale.getDefault(), "%dppb", patch.path("tvoc").asInt(0)));

            if (patch.has("temp"))
                aList.add(String.format(Locale.getDefault(), "%d℃", patch.path("temp").asInt(0)));

            if (patch.has("hum"))
                aList.add(String.format(Locale.getDefault(), "%d%%", patch.path("hum").asInt(0)));

            if (aList.size() > 0)
                aList.add(0, context.getString(R.string.text_ambient));

            ArrayList<String> list = new ArrayList<>();

            if (patch.has("mode")) {

                // The low four bits plus 16 give the target temperature, so the range is 16 to
                // 31℃. A mode of 0x13 gives 3 + 16 = 19℃ and, from bits 4-6, mode 1, cooling.
                // Fan-speed bits are not read here.
                int temp = (patch.path("mode").asInt(0) & 0x0f) + 0x10;
                targetTempertureStr = String.format(Locale.getDefault(), "%d℃", temp);


                //模式
                switch ((patch.path("mode").asInt(0) >> 4) & 0x07) {
                    case 0:
                        modeStr = context.getString(R.string.text_power_level_automatic);
                        break;
                    case 1:
                        modeStr = context.getString(R.string.text_refrigeration);
                        break;
                    case 2:
                        modeStr = context.getString(R.string.text_dehumidification);
                        break;
                    case 3:
                        modeStr = context.getString(R.string.text_air_supply);
                        break;
                    case 4:
                        modeStr = context.getString(R.string.text_hot);
                        break;
                }

                // Mode and target appear only while on; values 5 to 7 in the mode field leave
                // modeStr empty, which adds an empty item.
                if (status == 1) {
                    list.add(modeStr);
                    list.add(targetTempertureStr);
                }
            }
            if (status == 2)
                list.add(context.getString(R.string.label_status_off));

            //功耗
            if (patch.has("key_P"))
                list.add(String.format(Locale.getDefault(), "%dW", patch.path("key_P").asInt(0)));

            // Unlike the ambient group, power here is not filtered by subtype; the device label is
            // prepended only when the group is non-empty.
            if (list.size() > 0)
                list.add(0, context.getString(R.string.app_icon_text_devcie));

            // aList holds at most five items, the label plus four readings, so cutting to the
            // first four drops the last one, humidity, when all four readings are present. aaList
            // is a view of aList, so addAll inserts the device group into aList itself after the
            // kept items, and the join reads that view. Example: ch2o 12, tvoc 80, temp 25 and hum
            // 40 keep the label, 12ug/m³, 80ppb and 25℃.
            List<String> aaList = aList.subList(0, Math.min(4, aList.size()));
            aaList.addAll(list);

            return TextUtils.join(" ", aaList);
        }
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceInfraredACKP5C9ControlType.class);
    }
}
