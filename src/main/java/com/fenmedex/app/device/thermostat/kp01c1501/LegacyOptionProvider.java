/*
 * Supplies the option lists a generic device tile needs for this thermostat: a mode header built
 * from AcMode, a temperature list per mode, and fan speeds per mode. The mode chosen from the
 * header comes back as a PropertyValue and decides the other lists. Aeration has no temperatures
 * and no auto fan speed, floor heating has no fan speeds, and a null mode gets the full fan list.
 */
package com.fenmedex.app.device.thermostat.kp01c1501;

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

public class LegacyOptionProvider extends BaseDeviceTile {

    public LegacyOptionProvider(Device device) {
        super(device);
    }

    @Override
    public Optional<List<PropertyValue>> createHeaderView(Context context) {
        // Every AcMode except UNKNOWN becomes one header entry holding its value and label, in
        // enum order.
        return Optional.of(Arrays.stream(KP01C1501Activity.AcMode.values())
                .filter(m -> m != KP01C1501Activity.AcMode.UNKNOWN)
                .map(m -> new PropertyValue(m.getValue(), m.getLabel()))
                .collect(Collectors.toList()));
    }

    @Override
    public Optional<List<String>> createChartView(PropertyValue option, int min, int max) {
        List<String> tmp = new ArrayList<>();

        // Aeration has no set temperature, so its list is empty. Any other mode gets each integer
        // from min to max inclusive: 5 to 8 gives 5, 6, 7, 8, and min above max gives an empty
        // list.
        if (option != null && option.value == KP01C1501Activity.AcMode.AC_AERATION.getValue()) {
            return Optional.of(tmp);
        } else {
            for (int i = min; i <= max; i++) {
                tmp.add(String.valueOf(i));
            }
            return Optional.of(tmp);
        }
    }

    @Override
    public Optional<List<StatusCode>> createDetailView(Context context, PropertyValue option) {
        // Fan codes are 0 auto, 1 low, 2 medium and 3 high; with no mode chosen, all four are
        // offered.
        if (option == null) {
            return Optional.of(Arrays.asList(
                    new StatusCode(0, context.getString(R.string.text_auto_wind)),
                    new StatusCode(1, context.getString(R.string.low_speed)),
                    new StatusCode(2, context.getString(R.string.intermediate_speed)),
                    new StatusCode(3, context.getString(R.string.text_high_speed))));
        } else if (option.value == KP01C1501Activity.AcMode.FLOOR_HEAT.getValue()) {
            // 地热模式不显示风力挡位
            return Optional.of(new ArrayList<>());
        } else if (option.value == KP01C1501Activity.AcMode.AC_AERATION.getValue()) {
            // Aeration offers only the fixed speeds 1 to 3, without auto.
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
    public Optional createEditorView(Context context, PropertyValue option) {
        // No editor for any mode.
        return Optional.empty();
    }
}
