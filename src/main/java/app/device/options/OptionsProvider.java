/*
 * Builds tile content for a device: four mode headers, four speed entries, angle entries gated by
 * the stored fan_angle, and numeric chart labels. Lists come from string resources on each call.
 * Only the editor view depends on state, which it reads from AppRegistry.devices using the
 * device's id.
 */
package app.device.options;

import app.device.tile.BaseDeviceTile;
import app.device.tile.ErrorCode;
import app.device.tile.PropertyValue;
import app.device.tile.StatusCode;

import app.storage.AppRegistry;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import util.JsonUtils;

public class OptionsProvider extends BaseDeviceTile {
    public OptionsProvider(Device device) {
        super(device);
    }

    @Override
    public Optional<List<PropertyValue>> createHeaderView(Context context) {
        // Codes 0 to 3 follow the label order; the list from Arrays.asList is fixed-size.
        return Optional.of(Arrays.asList(
                new PropertyValue(0, context.getString(R.string.text_refrigeration)),
                new PropertyValue(1, context.getString(R.string.text_hot)),
                new PropertyValue(2, context.getString(R.string.text_ac_fan)),
                new PropertyValue(3, context.getString(R.string.text_dehumidification))
        ));
    }

    @Override
    public Optional<List<String>> createChartView(PropertyValue header,int minValue,  int maxValue) {

        List<String> labelList = new ArrayList<>();

        // Inclusive bounds: 18 to 20 yields "18", "19", "20"; when minValue exceeds maxValue the
        // result is an empty list, not Optional.empty().
        for (int i = minValue; i <= maxValue; i++) {
            labelList.add(String.valueOf(i));
        }

        return Optional.of(labelList);
    }

    @Override
    public Optional<List<StatusCode>> createDetailView(final Context context, PropertyValue header) {
        // header is not consulted, so the same four speed entries appear for every mode.
        return Optional.of(Arrays.asList(

                     new  StatusCode(0, context.getString(R.string.text_auto_wind)),
                     new  StatusCode(1, context.getString(R.string.low_speed)),
                     new  StatusCode(2, context.getString(R.string.intermediate_speed)),
                     new  StatusCode(3, context.getString(R.string.text_high_speed)
                )
        ));
    }

    @Override
    public Optional<List<ErrorCode>> createEditorView(Context context, PropertyValue header) {

        if (device == null) {
            return Optional.empty();
        }

        JsonNode datapoint = AppRegistry.devices.getOrDefault(device.id, JsonUtils.nullNode());
        if (datapoint == null) {
            return Optional.empty();
        }

        // path never yields null, and a missing fan_angle defaults to 0, so devices without the
        // field still get the entries; 4 and above returns empty.
        if (datapoint.path("fan_angle").asInt(0) < 4) {
            return Optional.of(Arrays.asList(

                     new  ErrorCode(0, context.getString(R.string.text_small_angle)),
                     new  ErrorCode(1, context.getString(R.string.text_medium_angle)),
                     new  ErrorCode(2, context.getString(R.string.text_big_angle)),
                     new  ErrorCode(3, context.getString(R.string.mode_sport_auto)
                )));
        }

        return Optional.empty();
    }
}
