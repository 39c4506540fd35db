/*
 * Provider that supplies no options at all: each of the four methods returns an empty Optional
 * whatever context, entry, position or span count it is given. It fits devices that have no
 * header, item, footer or span values to offer.
 */
package app.device.ui;

import java.util.List;
import android.content.Context;
import android.view.View;

import com.fenmedex.app.adapter.Device;

import java.util.Optional;

public class EmptyDeviceExtension extends DeviceExtensionBase {

    public EmptyDeviceExtension(Device device) {
        super(device);
    }

    @Override
    public Optional<List<CodeLabelInfo>> getHeaderView(Context context) {
        return Optional.empty();
    }

    @Override
    public Optional<List<CodeLabelHolder>> getItemView(Context context, CodeLabelInfo racp) {
        return Optional.empty();
    }

    @Override
    public Optional<List<CodeLabelEntry>> getFooterView(Context context, CodeLabelInfo racp) {
        return Optional.empty();
    }

    @Override
    public Optional<List<String>> getSpanSize(CodeLabelInfo racp, int position, int spanCount) {
        // position and spanCount are not read, so no range is checked here.
        return Optional.empty();
    }
}
