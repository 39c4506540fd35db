/*
 * Duration metric whose values are decimal hours read from "run_time", with a secondary key
 * "heat_time". Every text form converts hours to whole minutes and prints them as hours and
 * minutes, so chart labels and value lines agree. These forms are the value line, axis labels,
 * chart marker, plain text and extra line. It uses an axis scale of 0.5 and fixed hex colors.
 */
package app.metric;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.Locale;

public class RunTimeMetric implements SensorType {
    @Override
    public String getName(Context context) {
        return "时长";
    }

    @Override
    public String getCode() {
        return "";
    }

    @Override
    public String getUnit() {
        return "h";
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getKeyName() {
        return "run_time";
    }

    @Override
    public String formatValue(Context context, double value) {
        // Hours become minutes first and are truncated, then split by 60. So 1.75 gives 105
        // minutes, printed as 1h45m, and 0.999 gives 59 minutes, printed as 0h59m and never
        // rounded up to a full hour.
        return String.format(Locale.getDefault(), "%s：%dh%dm", "锅炉运行", ((int) (value * 60)) / 60, ((int) (value * 60)) % 60);
    }

    @Override
    public int getValueColor(Context context, double value) {
        return Color.parseColor("#00A4EF");
    }

    @Override
    public Float getAxisScale() {
        return 0.5f;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Axis labels use the same hour-minute split without a prefix, so a gridline at
                // 0.5 reads 0h30m.
                return String.format(Locale.getDefault(), "%dh%dm", ((int) (value * 60)) / 60, ((int) (value * 60)) % 60);
            }
        };
    }

    @Override
    public MarkerView createMarkerView(Context context) {
        return new MyMarkerView(context) {
            @Override
            public String formatContent(float value, Entry e, Highlight highlight) {
                // The marker shown for a selected chart point follows the same truncating
                // conversion as the axis labels.
                return String.format(Locale.getDefault(), "%dh%dm", ((int) (value * 60)) / 60, ((int) (value * 60)) % 60);
            }
        };
    }

    @Override
    public String formatPlain(double d) {
        return String.format(Locale.getDefault(), "%dh%dm", ((int) (d * 60)) / 60, ((int) (d * 60)) % 60);
    }

    @Override
    public String getExtra(Context context, double value) {
        // Same conversion as formatValue, under a different fixed prefix.
        return String.format(Locale.getDefault(), "%s：%dh%dm", "今日加热", ((int) (value * 60)) / 60, ((int) (value * 60)) % 60);
    }


    @Override
    public String getSecondaryKey() {
        return "heat_time";
    }

    @Override
    public int getHighlightColor(Context context, double value) {
        return Color.parseColor("#f5b84f");
    }
}
