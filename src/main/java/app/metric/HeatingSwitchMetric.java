/*
 * Temperature metric with type code 96 that keeps the inherited "temp" key but shows one decimal
 * place instead of whole degrees. For example, 21.46 becomes 21.5℃ in both the prefixed and plain
 * forms.
 */
package app.metric;

import android.content.Context;

import java.util.Locale;

public class HeatingSwitchMetric extends TemperatureMetric {
    @Override
    public int getType() {
        return 96;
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
