/*
 * Device extension whose header, item and footer hooks each return an empty Optional, so it
 * contributes no content there. Its only real output is the span-size list built from a numeric
 * range.
 */
package app.device.option2;

import app.device.ui.CodeLabelHolder;
import app.device.ui.CodeLabelEntry;
import app.device.ui.CodeLabelInfo;
import app.device.ui.DeviceExtensionBase;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class DefaultOptionProvider extends DeviceExtensionBase {

    public DefaultOptionProvider(@NonNull Device device) {
        super(device);
    }

    @Override
    public Optional<List<CodeLabelInfo>> getHeaderView(Context context) {
        return Optional.empty();
    }

    @Override
    public Optional<List<CodeLabelHolder>> getItemView(Context context, @NonNull CodeLabelInfo model) {
        return Optional.empty();
    }

    @Override
    public Optional<List<CodeLabelEntry>> getFooterView(Context context, @NonNull CodeLabelInfo model) {
        return Optional.empty();
    }

    /**
     * Lists every integer from start to end inclusive as a string: start 2, end 4 gives "2", "3",
     * "4". When start exceeds end the list is empty but the Optional is still present; code is not
     * read.
     */
    @Override
    public Optional<List<String>> getSpanSize(@NonNull CodeLabelInfo code, int start, int end) {
        List<String> positions = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            positions.add(String.valueOf(i));
        }
        return Optional.of(positions);
    }
}
