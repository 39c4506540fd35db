/*
 * TvocMetric variant with the air-quality name, type code 95 and the theme's primary color for
 * values. It keeps TvocMetric's unit and keys.
 */
package app.metric;

import android.content.Context;

import com.fenmedex.app.R;

import java.util.Locale;

public class AirQualityMetric extends TvocMetric {
    @Override
    public String getName(Context context) {
        return context.getString(R.string.text_air_quality);
    }

    @Override
    public int getType() {
        return 95;
    }

    @Override
    public String formatValue(Context context, double value) {
        // The cast truncates toward zero, so 57.9 shows as 57 followed by the ppb unit.
        return String.format(Locale.getDefault(), "%s：%d%s", "实时", (int) value, getUnit());
    }

    @Override
    public int getValueColor(Context context, double value) {
        return context.getResources().getColor(R.color.theme_color_primary);
    }
}
