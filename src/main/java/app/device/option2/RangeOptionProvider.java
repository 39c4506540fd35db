/*
 * Device tile whose header, editor and detail hooks each return an empty Optional, so it builds
 * none of those. Only the chart hook produces data, a list of numbers over a range.
 */
package app.device.option2;

import app.device.tile.StatusCode;
import app.device.tile.ErrorCode;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.device.tile.BaseDeviceTile;
import app.device.tile.PropertyValue;

public class RangeOptionProvider extends BaseDeviceTile {

    public RangeOptionProvider(@NonNull Device device) {
        super(device);
    }

    @Override
    public Optional<List<PropertyValue>> createHeaderView(Context context) {
        return Optional.empty();
    }

    @Override
    public Optional<List<ErrorCode>> createEditorView(Context context, PropertyValue propertyValue) {
        return Optional.empty();
    }

    @Override
    public Optional<List<StatusCode>> createDetailView(Context context, PropertyValue propertyValue) {
        return Optional.empty();
    }

    /**
     * Returns start through end inclusive as strings, so 0 to 2 gives "0", "1", "2"; if start is
     * greater than end the list is empty yet still wrapped in a present Optional. propertyValue is
     * not read.
     */
    @Override
    public Optional<List<String>> createChartView(PropertyValue propertyValue, int start, int end) {
        List<String> positions = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            positions.add(String.valueOf(i));
        }
        return Optional.of(positions);
    }
}
