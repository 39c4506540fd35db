/*
 * Builds code and label lists for a device extension. The header gives each
 * KP01C1510Activity.WorkMode other than UNKNOWN, and the span list gives numbered labels. The item
 * list offers fan speeds chosen by the selected mode, and the footer is left empty.
 */
package com.fenmedex.app.device.thermostat.kp01c1510;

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

public class KP01C1510OptionProviderCompat extends DeviceExtensionBase {

    public KP01C1510OptionProviderCompat(Device device) {
        super(device);
    }

    @Override
    public Optional<List<CodeLabelInfo>> getHeaderView(Context context) {
        // The entries keep the enum's declaration order, and each one carries the mode's code and
        // label.
        List<CodeLabelInfo> result = Arrays.stream(KP01C1510Activity.WorkMode.values()).filter(e -> e != KP01C1510Activity.WorkMode.UNKNOWN)
            .map(p -> new CodeLabelInfo(p.getCode(), p.getLabel())).collect(Collectors.toList());

        return Optional.of(result);
    }

    @Override
    public Optional<List<String>> getSpanSize(CodeLabelInfo label, int spanIndex, int spanSize) {
        List<String> chartValues = new ArrayList<>();
        // Counts from spanIndex up to spanSize inclusive. For example, 1 and 3 give "1", "2", "3",
        // and a start past the end gives an empty list.
        while (spanIndex <= spanSize) {
            chartValues.add(String.valueOf(spanIndex++));
        }
        return Optional.of(chartValues);
    }

    /**
     * 单选项的 格式
     */
    @Override
    public Optional<List<CodeLabelHolder>> getItemView(Context context, CodeLabelInfo info) {

        // Only AC_AERATION leaves out code 0 for automatic wind and offers speeds 1 to 3. A null
        // info, or any other mode, gets all four codes 0 to 3.
        if (info != null
                && info.code == KP01C1510Activity.WorkMode.AC_AERATION.getCode()) {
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
    public Optional<List<CodeLabelEntry>> getFooterView(Context context, CodeLabelInfo label) {
        // No footer entries are offered for this device.
        return Optional.empty();
    }

}
