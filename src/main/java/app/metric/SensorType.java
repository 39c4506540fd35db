/*
 * Defines how one sensor reading is named, keyed, formatted, coloured and charted; implementations
 * override only what differs from these defaults. Text defaults chain: formatValue prefixes 实时 to
 * formatPlain, which truncates the value and appends getUnit, while the chart marker rounds to
 * getDecimals places instead.
 */
package app.metric;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.Locale;

public interface SensorType {
    /** 数据类型 */
    int TYPE_HOME = 0;

    String getName(Context context);

    default String getValueKey() {
        return "";
    }

    default String formatValue(Context context, double value) {
        // With unit ppm, 415.8 becomes 实时：415ppm.
        return String.format(Locale.getDefault(), "%s：%s", "实时", formatPlain(value));
    }

    default String getExtra(Context context, double value) {
        return  "";
    }

    default int getValueColor(Context context, double value) {
        return ContextCompat.getColor(context, R.color.theme_color_primary);
    }

    String getCode();

    String getUnit();

    default int getType() {
        return TYPE_HOME;
    }

    String getKeyName();

    default int getDecimals() {
        return 0;
    }

    default int getHighlightColor(Context context, double value) {
        return ContextCompat.getColor(context, R.color.theme_color_primary);
    }

    default String formatHigh(Context context, double value) {
        return  "";
    }

    default MarkerView createMarkerView(Context context) {
        return new MyMarkerView(context) {
            @Override
            public String formatContent(float value, Entry entry, Highlight highlight) {
                // Builds the pattern under Locale.ROOT, doubling % to escape it: decimals 2 gives
                // %.2f, which then rounds 3.146 to 3.15 with no unit.
                String fmt = String.format(Locale.ROOT, "%%.%df", SensorType.this.getDecimals());
                return String.format(Locale.getDefault(), fmt, value);
            }
        };
    }

    default String formatPlain(double value) {
        return String.format(Locale.getDefault(), "%d%s", (int) value, getUnit());
    }

    default int getAlarmColor(Context context, double value) {
        return ContextCompat.getColor(context, R.color.theme_color_primary);
    }

    /**
     * Null when the type has no second or third series key; RunTimeType supplies both.
     */
    default String getSecondaryKey() {
        return null;
    }

    default ValueFormatter getValueFormatter() {
        // Null unless overridden; the time types return an hours-and-minutes formatter.
        return null;
    }

    default Float getAxisScale() {
        return 1.0f;
    }

    default String getTertiaryKey() {
        return null;
    }

    default boolean isCumulative() {
        return false;
    }
}
