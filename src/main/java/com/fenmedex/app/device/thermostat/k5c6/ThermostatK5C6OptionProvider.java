/*
 * Supplies the option lists that a device selection screen shows for this thermostat. Header
 * entries are the work modes, and the selected header decides which fan speed items are offered.
 * No footer is returned, and span values are plain numbers covering a requested range.
 */
package com.fenmedex.app.device.thermostat.k5c6;

import app.device.ui.CodeLabelEntry;
import app.device.ui.CodeLabelHolder;
import app.device.ui.CodeLabelInfo;
import app.device.ui.DeviceExtensionBase;

import android.content.Context;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class ThermostatK5C6OptionProvider extends DeviceExtensionBase {
    public ThermostatK5C6OptionProvider(Device device) {
        super(device);
    }

    @Override
    public Optional<List<CodeLabelInfo>> getHeaderView(Context context) {
        // Lists every work mode except UNKNOWN, in enum declaration order, as code and label pairs
        // for the header row.
        return Optional.of(Arrays.stream(ActivityDeviceThermostatK5C6.WorkMode.values())
                .filter(workMode -> !(workMode == ActivityDeviceThermostatK5C6.WorkMode.UNKNOWN))
                .map(workMode -> new CodeLabelInfo(workMode.getCode(), workMode.getLabel()))
                .collect(Collectors.toList()));
    }

    @Override
    public Optional<List<CodeLabelHolder>> getItemView(Context context, CodeLabelInfo selectHeaderInfo) {
        // Water heating mode offers no fan speed choices
        if (selectHeaderInfo != null && selectHeaderInfo.code == ActivityDeviceThermostatK5C6.WorkMode.WATER_HOT.getCode()) {
            return Optional.of(new ArrayList<>());
        }
        // Fan speed codes 0 to 3 run from automatic to high; a null selection also falls through
        // to this full list.
        return Optional.of(Arrays.asList(
                new CodeLabelHolder(0, context.getString(R.string.text_auto_wind)),
                new CodeLabelHolder(1, context.getString(R.string.low_speed)),
                new CodeLabelHolder(2, context.getString(R.string.intermediate_speed)),
                new CodeLabelHolder(3, context.getString(R.string.text_high_speed))
        ));
    }

    @Override
    public Optional<List<CodeLabelEntry>> getFooterView(Context context, CodeLabelInfo selectHeaderInfo) {
        return Optional.empty();
    }

    @Override
    public Optional<List<String>> getSpanSize(CodeLabelInfo selectHeaderInfo, int rangStart, int rangEnd) {
        List<String> spanSize = new ArrayList<>();
        // The range is inclusive at both ends, so 5 to 8 gives "5", "6", "7", "8"; a start above
        // the end gives an empty list. The selected header plays no part.
        for (int i = rangStart; i <= rangEnd; i++) {
            spanSize.add(String.valueOf(i));
        }
        return Optional.of(spanSize);
    }
}
