/*
 * Base temperature metric that the switch and outdoor metrics here extend. It has code "T", unit
 * ℃, key "temp", value field "value_max" and type code 0, and shows whole-degree text in the
 * theme's primary color. Subclasses mostly change only the type code, the key and the number of
 * decimal places.
 */
package app.metric;

import android.content.Context;

import com.fenmedex.app.R;

import java.util.Locale;

public class TemperatureMetric implements SensorType {
    @Override
    public String getName(Context context) {
        return context.getString(R.string.label_status_temperature);
    }

    @Override
    public String getCode() {
        return "T";
    }

    @Override
    public String getUnit() {
        return "℃";
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getKeyName() {
        return "temp";
    }

    @Override
    public String getValueKey() {
        return "value_max";
    }

    @Override
    public String formatValue(Context context, double value) {
        // %.0f rounds half up using the default locale's digits, so 22.5 gives 23℃. formatPlain
        // applies the same rounding without the prefix.
        return String.format(Locale.getDefault(), "%s：%.0f%s", "实时", value, getUnit());
    }

    @Override
    public int getValueColor(Context context, double value) {
        return context.getResources().getColor(R.color.theme_color_primary);
    }

    @Override
    public String formatPlain(double value) {
        return String.format(Locale.getDefault(), "%.0f%s", value, getUnit());
    }

    @Override
    public Float getAxisScale() {
        return 0.5f;
    }

    @Override
    public boolean isCumulative() {
        return true;
    }
}
