/*
 * TemperatureMetric with type code 76 and key "sw" that formats with one decimal place. For
 * example, 19.95 is rounded half up to 20.0℃ in both the prefixed value text and the plain form.
 */
package app.metric;

import android.content.Context;

import java.util.Locale;

public class TenthsTemperatureMetric extends TemperatureMetric {
    @Override
    public int getType() {
        return 76;
    }

    @Override
    public String getKeyName() {
        return "sw";
    }

    @Override
    public String formatValue(Context context, double value) {
        return String.format(Locale.getDefault(), "%s：%.1f%s", "实时", value, getUnit());
    }

    @Override
    public String formatPlain(double value) {
        return String.format(Locale.getDefault(), "%.1f%s", value, getUnit());
    }
}
