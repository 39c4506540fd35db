package app.device.ui2;

import android.content.Context;

import app.device.ui.CodeLabelInfo;
import app.device.ui.DeviceExtensionBase;

import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

//轴格式化
public class FloatAxisFormatter extends DeviceExtensionBase {


    public FloatAxisFormatter(Device device) {
        super(device);
    }

    @Override
    public Optional getHeaderView(Context context) {
        return Optional.empty();
    }

    @Override
    public Optional getItemView(Context context, CodeLabelInfo codeLabelInfo) {
        return Optional.empty();
    }

    @Override
    public Optional getFooterView(Context context, CodeLabelInfo codeLabelInfo) {
        return Optional.empty();
    }

    /**
     * Builds 2 * (max - min) + 1 labels in 0.5 steps, always with a dot, since callers parse and
     * store them: min 1 and max 3 give 1.0, 1.5, 2.0, 2.5, 3.0. If min >= max, only max is listed.
     */
    @Override
    public Optional getSpanSize(CodeLabelInfo codeLabelInfo, int min, int max) {
        List<String> xAxis = new ArrayList<>();
        for (int i = min; i < max; i++) {
            xAxis.add(String.format(Locale.ROOT, "%.1f", (float) i));
            xAxis.add(String.format(Locale.ROOT, "%.1f", (float) i + 0.5f));
        }
        xAxis.add(String.format(Locale.ROOT, "%.1f", (float) max));

        return Optional.of(xAxis);
    }

}
