/*
 * Tile provider that offers no option lists. Each of the four methods returns an empty Optional,
 * so callers treat the tile as having no header, chart, detail or editor list. The device is only
 * kept by the base class.
 */
package app.device.tile;

import android.content.Context;

import com.fenmedex.app.adapter.Device;

import java.util.Optional;

public class EmptyDeviceTile extends BaseDeviceTile {

    public EmptyDeviceTile(Device device) {
        super(device);
    }

    @Override
    public Optional createHeaderView(Context context) {
        return Optional.empty();
    }

    @Override
    public Optional createChartView(PropertyValue propertyValue, int key, int value) {
        return Optional.empty();
    }

    @Override
    public Optional createDetailView(Context context, PropertyValue propertyValue) {
        return Optional.empty();
    }

    @Override
    public Optional createEditorView(Context context, PropertyValue propertyValue) {
        return Optional.empty();
    }


}
