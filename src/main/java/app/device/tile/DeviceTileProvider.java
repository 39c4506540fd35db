package app.device.tile;

import android.content.Context;

import java.util.Optional;

/**
 * Each factory returns a raw Optional; an empty one means the tile has no such view.
 */
public interface DeviceTileProvider {

    Optional createHeaderView(Context context);

    Optional createChartView(PropertyValue propertyValue, int key, int value);

    Optional createDetailView(Context context, PropertyValue propertyValue);

    Optional createEditorView(Context context, PropertyValue propertyValue);


}
