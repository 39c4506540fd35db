/*
 * Temperature metric for the "temp_out" key with type code 107 and a secondary "temp" key shown
 * through getExtra. The main value text rounds to whole degrees, while the extra text and the
 * plain form keep one decimal. Value and highlight colors are fixed hex values rather than theme
 * resources.
 */
package app.metric;

import android.content.Context;
import android.graphics.Color;

import java.util.Locale;

public class OutdoorTemperatureMetric extends TemperatureMetric {
    @Override
    public String getName(Context context) {
        return "监测温度";
    }

    @Override
    public int getValueColor(Context context, double value) {
        return Color.parseColor("#00A4EF");
    }

    @Override
    public int getType() {
        return 107;
    }

    @Override
    public String getKeyName() {
        return "temp_out";
    }

    @Override
    public String formatValue(Context context, double value) {
        // %.0f rounds half up, so 18.5 becomes 19 here but stays 18.5 in getExtra and formatPlain.
        return String.format(Locale.getDefault(), "%s：%.0f%s", "温控伴侣", value, getUnit());
    }

    @Override
    public String formatPlain(double value) {
        return String.format(Locale.getDefault(), "%.1f%s", value, getUnit());
    }

    @Override
    public String getExtra(Context context, double value) {
        return String.format(Locale.getDefault(), "%s：%.1f%s", "温控器", value, getUnit());
    }

    @Override
    public String getSecondaryKey() {
        return "temp";
    }

    @Override
    public int getHighlightColor(Context context, double value) {
        return Color.parseColor("#f5b84f");
    }
}
