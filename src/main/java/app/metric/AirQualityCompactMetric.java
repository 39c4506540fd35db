/*
 * TvocMetric with the air-quality name resource and type code 85; everything else is inherited.
 */
package app.metric;

import android.content.Context;

import com.fenmedex.app.R;

public class AirQualityCompactMetric extends TvocMetric {
    @Override
    public String getName(Context context) {
        return context.getString(R.string.text_air_quality);
    }

    @Override
    public int getType() {
        return 85;
    }
}
