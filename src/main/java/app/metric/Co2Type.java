/*
 * Describes the E-CO₂ reading in ppm under code ECO2 and type TYPE_HOME; Co2AltType extends it, so
 * changes here also reach that type.
 */
package app.metric;

import android.content.Context;

import java.util.Locale;

/**
 * 二氧化碳（E-CO₂）数据类型
 */

public class Co2Type implements SensorType {
    public int getType() {
        return TYPE_HOME;
    }

    public String getName(Context context) {
        return "E-CO₂";
    }

    public String getCode() {
        return "ECO2";
    }

    public String getUnit() {
        return "ppm";
    }

    public String getKeyName() {
        return "co2";
    }

    public Float getAxisScale() {
        return 100f;
    }

    public String getValueKey() {
        return "value";
    }

    @Override
    public String formatValue(Context context, double value) {
        // Truncates rather than rounds: 415.8 gives 实时：415ppm.
        return String.format(Locale.getDefault(), "%s：%d%s", "实时", (int) value, getUnit());
    }
}
