/*
 * TemperatureMetric with type code 99 and key "sw" that formats with one decimal place. For
 * example, 35.26 shows as 35.3℃ in both the prefixed value text and the plain form.
 */
package app.metric;

import android.content.Context;

import java.util.Locale;

public class PowerSwitchMetric extends TemperatureMetric {
    @Override
    public int getType() {
        return 99;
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
