/*
 * TVOC metric in ppb, read from key "tvoc" with value field "value_max" and type code 0. Values
 * are shown as truncated integers, and the chart axis scale is 100.
 */
package app.metric;

import android.content.Context;

import java.util.Locale;

public class TvocMetric implements SensorType {
    @Override
    public String getName(Context context) {
        return "TVOC";
    }

    @Override
    public String getCode() {
        return "TVOC";
    }

    @Override
    public String getUnit() {
        return "ppb";
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getKeyName() {
        return "tvoc";
    }

    @Override
    public String getValueKey() {
        return "value_max";
    }

    @Override
    public String formatValue(Context context, double value) {
        // The int cast drops the fraction, so 249.8 ppb prints as 249.
        return String.format(Locale.getDefault(), "%s：%d%s", "实时", (int) value, getUnit());
    }

    @Override
    public Float getAxisScale() {
        return 100.0f;
    }
}
