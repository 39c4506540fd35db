/*
 * Gives DeviceExtensionBase the option lists for one device's timer screen. Of the four lists,
 * only the item list has entries, and it does not depend on the mode passed in.
 */
package app.device.view;

import app.device.ui.CodeLabelEntry;
import app.device.ui.CodeLabelHolder;
import app.device.ui.CodeLabelInfo;
import app.device.ui.DeviceExtensionBase;

import android.content.Context;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * The timer options of the KP01C1530 fresh air controller (type 95): no modes, the three fan
 * speeds of fan_speed (0 low, 1 medium, 2 high), no other choice and no temperature.
 */
public class AdxInitializer extends DeviceExtensionBase {

    public AdxInitializer(Device device) {
        super(device);
    }

    @Override
    public Optional<List<CodeLabelInfo>> getHeaderView(Context context) {
        // Empty, so there are no modes to choose from.
        return Optional.empty();
    }

    @Override
    public Optional<List<CodeLabelHolder>> getItemView(Context context, CodeLabelInfo mode) {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove options; each
        // code equals the option's position, 0 to 2.
        return Optional.of(Arrays.asList(
                new CodeLabelHolder(0, context.getString(R.string.low_speed)),
                new CodeLabelHolder(1, context.getString(R.string.intermediate_speed)),
                new CodeLabelHolder(2, context.getString(R.string.text_high_speed))));
    }

    @Override
    public Optional<List<CodeLabelEntry>> getFooterView(Context context, CodeLabelInfo mode) {
        // Empty for every mode, since the mode argument is not read.
        return Optional.empty();
    }

    @Override
    public Optional<List<String>> getSpanSize(CodeLabelInfo mode, int start, int end) {
        // start and end are not read; the result is always empty.
        return Optional.empty();
    }
}
