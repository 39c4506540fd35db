/*
 * Supplies option lists for a device tile. The header gives every KP01C1510Activity.WorkMode
 * except UNKNOWN as code and label pairs, and the chart gives numbered span labels. The detail
 * gives fan-speed choices that depend on the selected mode, and there is no editor list.
 */
package com.fenmedex.app.device.thermostat.kp01c1510;

import app.device.tile.ErrorCode;
import android.content.Context;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import app.device.tile.BaseDeviceTile;
import app.device.tile.PropertyValue;
import app.device.tile.StatusCode;

public class KP01C1510OptionProvider extends BaseDeviceTile {

    public KP01C1510OptionProvider(Device device) {
        super(device);
    }

    @Override
    public Optional<List<PropertyValue>> createHeaderView(Context context) {
        // The entries follow the enum's declaration order, each keeping its code and label.
        List<PropertyValue> result = Arrays.stream(KP01C1510Activity.WorkMode.values()).filter(e -> e != KP01C1510Activity.WorkMode.UNKNOWN)
            .map(p -> new PropertyValue(p.getCode(), p.getLabel())).collect(Collectors.toList());

        return Optional.of(result);
    }

    @Override
    public Optional<List<String>> createChartView(PropertyValue property, int spanIndex, int spanSize) {
        List<String> chartValues = new ArrayList<>();
        // Counts from spanIndex to spanSize inclusive. For example, 3 and 5 give "3", "4", "5",
        // and a start above the end gives an empty list.
        while (spanIndex <= spanSize) {
            chartValues.add(String.valueOf(spanIndex++));
        }
        return Optional.of(chartValues);
    }

    /**
     * 单选项的 格式
     */
    @Override
    public Optional<List<StatusCode>> createDetailView(Context context, PropertyValue property) {

        // AC_AERATION gets only speeds 1 to 3. Any other mode, or a null property, also gets code
        // 0 for automatic wind.
        if (property != null
                && property.value == KP01C1510Activity.WorkMode.AC_AERATION.getCode()) {
            return Optional.of(Arrays.asList(
                    new StatusCode(1, context.getString(R.string.low_speed)),
                    new StatusCode(2, context.getString(R.string.intermediate_speed)),
                    new StatusCode(3, context.getString(R.string.text_high_speed))));
        } else {
            return Optional.of(Arrays.asList(
                    new StatusCode(0, context.getString(R.string.text_auto_wind)),
                    new StatusCode(1, context.getString(R.string.low_speed)),
                    new StatusCode(2, context.getString(R.string.intermediate_speed)),
                    new StatusCode(3, context.getString(R.string.text_high_speed))));
        }
    }


    @Override
    public Optional<List<ErrorCode>> createEditorView(Context context, PropertyValue property) {
        // Returns empty, so this tile has no editor entries.
        return Optional.empty();
    }

}
