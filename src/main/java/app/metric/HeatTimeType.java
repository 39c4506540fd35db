/*
 * Describes heating time, stored as fractional hours, and shows it as hours and minutes in four
 * places: the plain text, the 今日 label, the chart marker and the axis labels. Each of the four
 * conversions repeats the same arithmetic, so a change to one has to be copied to the others to
 * keep chart and text in step.
 */
package app.metric;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.MyMarkerView;

import java.util.Locale;

/**
 * 取暖时间
 */
public class HeatTimeType implements SensorType {
    public int getType() {
        return TYPE_HOME;
    }

    public String getName(Context context) {
        return context.getString(R.string.text_heating_time);
    }

    public String getCode() {
        return "heat_time";
    }

    public String getUnit() {
        return "h";
    }

    public String getKeyName() {
        return "heat_time";
    }

    @Override
    public Float getAxisScale() {
        return (float) 0.5;
    }

    @Override
    public String formatPlain(double d) {
        // Converts hours to whole minutes, dropping any fraction of a minute: 1.75 gives 105,
        // split as 105/60 = 1 and 105%60 = 45, so 1h45m.
        int i = (int) (d * 60);
        return String.format(Locale.getDefault(), "%dh%dm", i / 60, i % 60);
    }

    @Override
    public int getDecimals() {
        // Two decimals, though the marker of this type is overridden and does not read this value.
        return 2;
    }


    @Override
    public String formatValue(Context context, double d) {
        int i = (int) (d * 60);
        return String.format(Locale.getDefault(), "%s：%dh%dm", "今日", i / 60, i % 60);
    }

    @Override
    public MarkerView createMarkerView(Context context) {
        return new MyMarkerView(context) {
            @Override
            public String formatContent(float value, Entry entry, Highlight highlight) {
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
