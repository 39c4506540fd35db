/*
 * Offers no header, item or footer options for a device and returns an empty Optional for each.
 * Its only content is getSpanSize, which lists every integer from start to end inclusive as
 * decimal strings.
 */
package app.device.option;

import app.device.ui.CodeLabelEntry;
import app.device.ui.CodeLabelHolder;
import app.device.ui.CodeLabelInfo;
import app.device.ui.DeviceExtensionBase;

import android.content.Context;

import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class RangeOptionsProvider extends DeviceExtensionBase {
    public RangeOptionsProvider(Device device) {
        super(device);
    }

    @Override
    public Optional<List<CodeLabelInfo>> getHeaderView(Context context) {
        return Optional.empty();
    }

    @Override
    public Optional<List<CodeLabelHolder>> getItemView(Context context, CodeLabelInfo header) {
        return Optional.empty();
    }

    @Override
    public Optional<List<CodeLabelEntry>> getFooterView(Context context, CodeLabelInfo item) {
        return Optional.empty();
    }

    @Override
    public Optional<List<String>> getSpanSize(CodeLabelInfo item, int start, int end) {
        List<String> list = new ArrayList<>();
        // Start 0 and end 2 yield "0", "1", "2". When start exceeds end the loop never runs and an
        // empty list is returned.
        for (int i = start; i <= end; i++) {
            list.add(String.valueOf(i));
        }
        return Optional.of(list);
    }
}
