/*
 * Applies the same mode, fan and temperature option rules as LegacyOptionProvider, exposed through
 * DeviceExtensionBase with CodeLabel types keyed by code. getHeaderView lists the modes, and the
 * mode picked from it is passed back to getItemView for fan speeds and to getSpanSize for
 * temperatures. getFooterView provides nothing.
 */
package com.fenmedex.app.device.thermostat.kp01c1501;

import app.device.ui.CodeLabelEntry;
import app.device.ui.CodeLabelHolder;
import app.device.ui.CodeLabelInfo;

import android.content.Context;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import app.device.ui.DeviceExtensionBase;

public class OptionProvider extends DeviceExtensionBase {

    public OptionProvider(Device device) {
        super(device);
    }

    @Override
    public Optional<List<CodeLabelInfo>> getHeaderView(Context context) {
        // Every AcMode except UNKNOWN, in enum order, as a code and label.
        return Optional.of(Arrays.stream(KP01C1501Activity.AcMode.values())
                .filter(m -> m != KP01C1501Activity.AcMode.UNKNOWN)
                .map(m -> new CodeLabelInfo(m.getValue(), m.getLabel()))
                .collect(Collectors.toList()));
    }

    @Override
    public Optional<List<CodeLabelHolder>> getItemView(Context context, CodeLabelInfo option) {
        // All four fan speeds, 0 auto to 3 high, are offered when no mode is selected and for
        // every mode other than floor heating and aeration.
        if (option == null) {
            return Optional.of(Arrays.asList(
                    new CodeLabelHolder(0, context.getString(R.string.text_auto_wind)),
                    new CodeLabelHolder(1, context.getString(R.string.low_speed)),
                    new CodeLabelHolder(2, context.getString(R.string.intermediate_speed)),
                    new CodeLabelHolder(3, context.getString(R.string.text_high_speed))));
        } else if (option.code == KP01C1501Activity.AcMode.FLOOR_HEAT.getValue()) {
            // 地热模式不显示风力挡位
            return Optional.of(new ArrayList<>());
        } else if (option.code == KP01C1501Activity.AcMode.AC_AERATION.getValue()) {
            // Aeration drops auto and keeps codes 1 to 3.
            return Optional.of(Arrays.asList(
                    new CodeLabelHolder(1, context.getString(R.string.low_speed)),
                    new CodeLabelHolder(2, context.getString(R.string.intermediate_speed)),
                    new CodeLabelHolder(3, context.getString(R.string.text_high_speed))));
        } else {
            return Optional.of(Arrays.asList(
                    new CodeLabelHolder(0, context.getString(R.string.text_auto_wind)),
                    new CodeLabelHolder(1, context.getString(R.string.low_speed)),
                    new CodeLabelHolder(2, context.getString(R.string.intermediate_speed)),
                    new CodeLabelHolder(3, context.getString(R.string.text_high_speed))));
        }
    }

    @Override
    public Optional<List<CodeLabelEntry>> getFooterView(Context context, CodeLabelInfo option) {
        // No footer entries, whatever the mode.
        return Optional.empty();
    }

    @Override
    public Optional<List<String>> getSpanSize(CodeLabelInfo option, int min, int max) {
        // Builds the selectable temperatures as strings: none for aeration, otherwise min through
        // max inclusive, so 16 to 18 gives 16, 17, 18, and min above max gives an empty list.
        List<String> tmp = new ArrayList<>();

        if (option != null && option.code == KP01C1501Activity.AcMode.AC_AERATION.getValue()) {
            return Optional.of(tmp);
        } else {
            for (int i = min; i <= max; i++) {
                tmp.add(String.valueOf(i));
            }
            return Optional.of(tmp);
        }
    }
}
