/*
 * Describes run time in fractional hours split across three keys, run_time, run_time2 and
 * run_time3, shown with the labels 低, 中 and 高 through formatValue, getExtra and formatHigh. Every
 * text, marker and axis label converts hours to truncated whole minutes and prints them as hours
 * and minutes, and the three colour methods return fixed colours regardless of the value passed.
 */
package app.metric;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.Locale;

public class RunTimeType implements SensorType {
    public int getType() {
        return TYPE_HOME;
    }

    public String getName(Context context) {
        return context.getString(R.string.text_work_time_2);
    }

    public String getCode() {
        return "run_time";
    }

    public String getUnit() {
        return "h";
    }

    public String getKeyName() {
        return "run_time";
    }

    /**
     * Keys for the second and third series; the interface defaults return null, which this type
     * overrides.
     */
    public String getSecondaryKey() {
        return "run_time2";
    }

    public String getTertiaryKey() {
        return "run_time3";
    }

    @Override
    public Float getAxisScale() {
        return (float) 0.5;
    }

    @Override
    public String formatPlain(double d) {
        // 2.5 hours gives 150 minutes, so 2h30m; 0.999 gives 59, so 0h59m, since the cast
        // truncates.
        int i = (int) (d * 60);
        return String.format(Locale.getDefault(), "%dh%dm", i / 60, i % 60);
    }

    @Override
    public int getDecimals() {
        return 2;
    }


    @Override
    public String formatValue(Context context, double d) {
        int i = (int) (d * 60);
        return String.format(Locale.getDefault(), "%s：%dh%dm", "低", i / 60, i % 60);
    }

    @Override
    public int getValueColor(Context context, double d) {
        // Fixed colours parsed from hex strings on each call; the value argument is not consulted.
        return Color.parseColor("#2DFF6C");
    }

    @Override
    public int getHighlightColor(Context context, double d) {
        return Color.parseColor("#00A5F0");
    }

    @Override
    public int getAlarmColor(Context context, double d) {
        return Color.parseColor("#FF406D");
    }

    @Override
    public String formatHigh(Context context, double d) {
        // Same conversion as formatValue, only the label differs, so the low, middle and high
        // texts stay aligned.
        int i = (int) (d * 60);
        return String.format(Locale.getDefault(), "%s：%dh%dm", "高", i / 60, i % 60);
    }

    @Override
    public String getExtra(Context context, double d) {
        int i = (int) (d * 60);
        return String.format(Locale.getDefault(), "%s：%dh%dm", "中", i / 60, i % 60);
    }

    @Override
    public MarkerView createMarkerView(Context context) {
        return new MyMarkerView(context) {
            @Override
            public String formatContent(float value, Entry entry, Highlight highlight) {
                // Marker text drops the label and converts the float entry value the same way.
                int i = (int) (value * 60);
                return String.format(Locale.getDefault(), "%dh%dm", i / 60, i % 60);
            }
        };
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int i = (int) (value * 60);
                return String.format(Locale.getDefault(), "%dh%dm", i / 60, i % 60);
            }
        };
    }
}
