package app.device.widget;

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
 * Options of the K01C0500 fresh-air unit (type 92) for its timers: the modes (header) and fan
 * speeds (item) with the codes of its "mode" and "fan_speed". It has no swing and no temperature.
 */
public class FreshAirK01C0500Controller extends DeviceExtensionBase {

    public FreshAirK01C0500Controller(Device device) {
        super(device);
    }

    /**
     * 0 manual, 1 sleep, 2 automatic.
     */
    @Override
    public Optional<List<CodeLabelInfo>> getHeaderView(Context context) {
        return Optional.of(Arrays.asList(
                new CodeLabelInfo(0, context.getString(R.string.mode_sport_manual)),
                new CodeLabelInfo(1, context.getString(R.string.button_sleep)),
                new CodeLabelInfo(2, context.getString(R.string.mode_sport_auto))));
    }

    /**
     * 0 low, 1 intermediate, 2 high, in every mode.
     */
    @Override
    public Optional<List<CodeLabelHolder>> getItemView(Context context, CodeLabelInfo mode) {
        return Optional.of(Arrays.asList(
                new CodeLabelHolder(0, context.getString(R.string.low_speed)),
                new CodeLabelHolder(1, context.getString(R.string.intermediate_speed)),
                new CodeLabelHolder(2, context.getString(R.string.text_high_speed))));
    }

    @Override
    public Optional<List<CodeLabelEntry>> getFooterView(Context context, CodeLabelInfo mode) {
        return Optional.empty();
    }

    @Override
    public Optional<List<String>> getSpanSize(CodeLabelInfo mode, int start, int end) {
        return Optional.empty();
    }
}
