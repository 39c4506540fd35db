/*
 * Describes the smart air sensor device kind: title, icon, detail screen, which measurements a
 * reported status carries, and a one-line reading summary. getSupportedCapabilities and
 * getStatusSummary test the same six JSON keys in the same order, so the capability list and the
 * summary text line up, and adding a reading means updating both. getStatus decides first whether
 * a summary is shown at all.
 */
package app.device.profile;

import app.metric.ChFormaldehydeType;
import app.metric.Co2Type;
import app.metric.HumidityType;
import app.metric.Pm25Type;
import app.metric.SensorRegistry;
import app.metric.TemperatureMetric;
import app.metric.TvocMetric;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.application.App;
import com.fenmedex.app.device.sensor.kp6c2.ActivityDeviceSmartSensorKP6C2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class SmartSensorDeviceKind implements DeviceType {

    @Override
    public String getTitle(Context ctx) {
        // The title comes from the application-wide context returned by App.getApp() rather than
        // from the ctx argument.
        return App.getApp().getString(R.string.device_title_smart_sensor);
    }

    // -1: no data, 0: offline, 1: online
    @Override
    public int getStatus(JsonNode data) {
        if (data.size() == 0) {
            return -1;
        }
        if (data.path("offline").asBoolean(false)) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getType() {
        return 105;
    }

    @Override
    public Optional getSupportedCapabilities(int type, JsonNode status) {
        List capabilities = new ArrayList<>();
        if (status.has("ch2o")) {
            capabilities.add(SensorRegistry.getByClass(ChFormaldehydeType.class));
        }
        if (status.has("tvoc")) {
            capabilities.add(SensorRegistry.getByClass(TvocMetric.class));
        }
        if (status.has("pm25")) {
            capabilities.add(SensorRegistry.getByClass(Pm25Type.class));
        }
        if (status.has("co2")) {
            capabilities.add(SensorRegistry.getByClass(Co2Type.class));
        }
        if (status.has("temp")) {
            capabilities.add(SensorRegistry.getByClass(TemperatureMetric.class));
        }
        if (status.has("hum")) {
            capabilities.add(SensorRegistry.getByClass(HumidityType.class));
        }
        return Optional.of(capabilities);
    }

    @Override
    public int getIconRes() {
        return R.drawable.device_icon_smart_sensor_kp6c2;
    }

    @Override
    public String getStatusSummary(Context ctx, JsonNode status) {
        return switch (getStatus(status)) {
            case 0 -> ctx.getString(R.string.label_status_offline);
            case -1 -> "";
            // Each present key adds one formatted reading, and the readings are joined with single
            // spaces, so {"pm25":12,"co2":450} gives "12ug/m³ 450ppm". Keys are tested with has(),
            // so a key holding null or non-numeric text is still shown, as 0 for the integer
            // readings.
            default -> {
                List<String> summaries = new ArrayList<>();
                if (status.has("ch2o")) {
                    summaries.add(String.format(Locale.getDefault(), "%dug/m³", status.path("ch2o").asInt()));
                }
                if (status.has("tvoc")) {
                    summaries.add(String.format(Locale.getDefault(), "%dppb", status.path("tvoc").asInt(0)));
                }
                if (status.has("pm25")) {
                    summaries.add(String.format(Locale.getDefault(), "%dug/m³", status.path("pm25").asInt()));
                }
                if (status.has("co2")) {
                    summaries.add(String.format(Locale.getDefault(), "%dppm", status.path("co2").asInt()));
                }
                if (status.has("temp")) {
                    // Temperature is copied as text, without numeric formatting or locale, so a
                    // reported 23.5 stays "23.5℃" while the other readings are whole numbers.
                    summaries.add(String.format("%s℃", status.path("temp").asText()));
                }
                if (status.has("hum")) {
                    summaries.add(String.format(Locale.getDefault(), "%d%%", status.path("hum").asInt()));
                }
                yield TextUtils.join(" ", summaries);
            }
        };
    }

    @Override
    public Intent getDetailIntent(Context ctx) {
        return new Intent(ctx, ActivityDeviceSmartSensorKP6C2.class);
    }
}
