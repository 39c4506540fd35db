/*
 * Supplies option lists for a device settings screen: two fixed headers coded 0 and 1 and four
 * item entries coded 0 to 3, all labelled from string resources through the given Context. No
 * footer options are offered. getSpanSize turns an inclusive integer range into its decimal
 * strings.
 */
package app.device.option;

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

public class ModeOptionsProvider extends DeviceExtensionBase {

    public ModeOptionsProvider(Device device) {
        super(device);
    }

    @Override
    public Optional<List<CodeLabelInfo>> getHeaderView(Context context) {
        return Optional.of(Arrays.asList(
                new CodeLabelInfo(0, context.getString(R.string.text_refrigeration)),
                new CodeLabelInfo(1, context.getString(R.string.text_hot))));
    }

    @Override
    public Optional<List<CodeLabelHolder>> getItemView(Context context, CodeLabelInfo header) {
        // The header argument is never read, so every header gets the same four items, coded 0 to
        // 3 in display order.
        return Optional.of(Arrays.asList(
                new CodeLabelHolder(0, context.getString(R.string.text_auto_wind)),
                new CodeLabelHolder(1, context.getString(R.string.low_speed)),
                new CodeLabelHolder(2, context.getString(R.string.intermediate_speed)),
                new CodeLabelHolder(3, context.getString(R.string.text_high_speed))));
    }

    @Override
    public Optional<List<CodeLabelEntry>> getFooterView(Context context, CodeLabelInfo item) {
        return Optional.empty();
    }
    @Override
    public Optional<List<String>> getSpanSize(CodeLabelInfo item, int start, int end) {
        List<String> list = new ArrayList<>();
        // Both ends are inclusive: start 16 and end 18 give "16", "17", "18". A start above end
        // skips the loop and still returns a present Optional holding an empty list.
        for (int i = start; i <= end; i++) {
            list.add(String.valueOf(i));
        }
        return Optional.of(list);
    }
}
