package app.device.widget;

import app.device.ui.CodeLabelInfo;
import app.device.view.AdxInitializer;

import android.content.Context;

import com.fenmedex.app.R;
import com.fenmedex.app.adapter.Device;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

/**
 * Options of the K01C0500 fresh-air unit (type 92) for its timers: the fan speeds of the KP01C1530
 * (0 low, 1 intermediate, 2 high, in every mode), and the modes of its "mode" as header. It has no
 * swing and no temperature.
 */
public class FreshAirK01C0500Controller extends AdxInitializer {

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
}
