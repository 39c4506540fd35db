package app.device.tile;

import android.content.Context;

import java.util.List;
import java.util.Optional;

/**
 * Option lists for a device's tile: modes (header), temperature values between two bounds (chart),
 * fan speeds for a mode (detail) and extra choices for a mode (editor). An empty Optional means the
 * tile has no such list.
 */
public interface DeviceTileProvider {

    Optional<List<PropertyValue>> createHeaderView(Context context);

    Optional<List<String>> createChartView(PropertyValue propertyValue, int key, int value);

    Optional<List<StatusCode>> createDetailView(Context context, PropertyValue propertyValue);

    Optional<List<ErrorCode>> createEditorView(Context context, PropertyValue propertyValue);


}
