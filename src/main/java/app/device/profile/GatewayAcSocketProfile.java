/*
 * Describes the type-67 entry for an air-conditioner socket that also acts as a gateway. isBridge
 * returns true and the settings screen is the gateway screen, while the quick and full control
 * screens and the temperature capability are the same classes the air-conditioner partner uses.
 * getStatusSummary decodes the ambient temperature, the packed mode word and the power draw into
 * separate strings, then fills a fixed format for the on or off status. The inherited getStatus
 * result picks the output: 0 gives the offline label, and -1 or any code other than 0, 1 or 2
 * gives an empty string.
 */
package app.device.profile;

import app.metric.SensorRegistry;
import app.metric.SensorType;
import app.metric.TemperatureMetric;
import app.api.SingleItemLists;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.device.infrared.ac.kp5c1.ActivityDeviceInfraredACKP5C1ControlType;
import com.fenmedex.app.device.infrared.ac.kp5c1.KP5C1LiteActivity;
import com.fenmedex.app.device.infrared.kp5c3Gateway.ActivityDeviceInfraredGatewayKP5C3;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class GatewayAcSocketProfile implements DeviceType {
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.ttext_air_conditioner_socket_and_gateway);
    }

    @Override
    public Intent getSettingsIntent(Context context) {
        return new Intent(context, ActivityDeviceInfraredGatewayKP5C3.class);
    }

    @Override
    public int getType() {
        return 67;
    }

    @Override
    public Intent getLiteIntent(Context context) {
        return new Intent(context, KP5C1LiteActivity.class);
    }

    @Override
    public Optional<List<SensorType>> getSupportedCapabilities(int channelId, JsonNode patch) {
        return Optional.of(SingleItemLists.of(SensorRegistry.getByClass(TemperatureMetric.class)));
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_air_conditioner_socket;
    }

    @Override
    public boolean isBridge() {
        return true;
    }

    @Override
    public String getStatusSummary(Context context, JsonNode patch) {

        String ambiientStr = "";//环境温度
        String targetStr = "";//目标温度
        String modeStr = "";//模式
        String windStr = "";//风速
        String powerConsumptionStr = "";//功耗

        int status = this.getStatus(patch);
        if (status == -1) {
            return "";
        } else if (status == 0) {
            return context.getString(R.string.label_status_offline);
        } else {

            if (patch.has("temp"))
                ambiientStr = String.format(Locale.getDefault(), "%d℃", patch.path("temp").asInt(0));
            // The ambient label is always written, so without temp this becomes the label followed
            // by a space and an empty value. This format call has no locale argument and uses the
            // default one.
            ambiientStr = String.format("%s %s", context.getString(R.string.text_ambient), ambiientStr);

            if (patch.has("mode")) {

                // The packing is the same as in the other air-conditioner profiles: bits 0-3 plus
                // 16 give the target, bits 4-6 the mode, and bits 9-11 the fan speed. Mode 0x400
                // (1024) gives 16℃, automatic mode and, from (1024 >> 9) & 7 = 2, low speed.
                int mode = patch.path("mode").asInt(0);

                //温度
                int temp = (mode & 0x0f) + 0x10;
                targetStr = String.format(Locale.getDefault(), "%d℃", temp);

                //风速
                switch ((mode >> 9) & 0x07) {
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
            }

            if (patch.has("key_P"))
                powerConsumptionStr = String.format(Locale.getDefault(), "%dW", patch.path("key_P").asInt(0));

            // Fields are placed by position, so each missing value leaves an empty slot between
            // its separating spaces, and no trim is applied. When on, the text holds ambient,
            // device label, mode, target, wind and power; when off, it holds ambient, device
            // label, off label and power, without the decoded mode fields.
            if (status == 1) {
                return String.format("%s %s %s %s %s %s", ambiientStr, context.getString(R.string.app_icon_text_devcie),
                        modeStr, targetStr, windStr, powerConsumptionStr);

            } else if (status == 2) {
                return String.format("%s %s %s %s", ambiientStr, context.getString(R.string.app_icon_text_devcie),
                        context.getString(R.string.label_status_off), powerConsumptionStr);
            }
        }

        // Reached only for status codes other than -1, 0, 1 and 2.
        return "";
    }

    @Override
    public Intent getDetailIntent(Context context) {
        return new Intent(context, ActivityDeviceInfraredACKP5C1ControlType.class);
    }
}
