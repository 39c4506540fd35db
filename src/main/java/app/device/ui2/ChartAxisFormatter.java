/*
 * Builds chart x-axis labels in half-unit steps and returns them as a list of strings wrapped in
 * an Optional. The header, detail and editor views all return empty, so only createChartView
 * yields data.
 */
package app.device.ui2;

import android.content.Context;

import app.device.tile.BaseDeviceTile;
import app.device.tile.PropertyValue;

import com.fenmedex.app.adapter.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

//轴格式化
public class ChartAxisFormatter extends BaseDeviceTile {


    public ChartAxisFormatter(Device device) {
        super(device);
    }

    @Override
    public Optional createHeaderView(Context context) {
        return Optional.empty();
    }

    @Override
    public Optional createChartView(PropertyValue property, int min, int max) {

        // Each integer i from min up to, but not including, max adds two labels: i and i plus 0.5.
        // Max is then appended last, so min 1 and max 3 give 1.0, 1.5, 2.0, 2.5, 3.0. If min is
        // not below max, only max is listed.
        List<String> xAxis = new ArrayList<>();
        for (int i = min; i < max; i++) {
            // Locale.ROOT keeps a dot as the decimal separator whatever the device locale is.
            xAxis.add(String.format(Locale.ROOT, "%.1f", (float) i));
            xAxis.add(String.format(Locale.ROOT, "%.1f", (float) i + 0.5f));
        }
        xAxis.add(String.format(Locale.ROOT, "%.1f", (float) max));

        return Optional.of(xAxis);
    }

    @Override
    public Optional createDetailView(Context context, PropertyValue property) {
        return Optional.empty();
    }

    @Override
    public Optional createEditorView(Context context, PropertyValue property) {
        return Optional.empty();
    }


}
