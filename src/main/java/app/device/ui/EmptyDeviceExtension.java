package app.device.ui;

import android.content.Context;
import android.view.View;

import com.fenmedex.app.adapter.Device;

import java.util.Optional;

/**
 * Extension that contributes nothing. Every hook returns an empty Optional, including the span
 * size, so callers get no header, item or footer view.
 */
public class EmptyDeviceExtension extends DeviceExtensionBase {

    public EmptyDeviceExtension(Device device) {
        super(device);
    }

    @Override
    public Optional<View> getHeaderView(Context context) {
        return Optional.empty();
    }

    @Override
    public Optional<View> getItemView(Context context, CodeLabelInfo racp) {
        return Optional.empty();
    }

    @Override
    public Optional<View> getFooterView(Context context, CodeLabelInfo racp) {
        return Optional.empty();
    }

    @Override
    public Optional<Integer> getSpanSize(CodeLabelInfo racp, int position, int spanCount) {
        return Optional.empty();
    }
}
