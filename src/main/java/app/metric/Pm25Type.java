/*
 * Describes the PM2.5 reading in ug/m³ under code PM25 and type TYPE_HOME; the name is a fixed
 * string, so the Context passed to getName goes unused.
 */
package app.metric;

import android.content.Context;

import java.util.Locale;

/**
 * PM2.5 数据类型<br>
 *
 * PM2.5 值和单位ug/m³
 */

public class Pm25Type implements SensorType {
    public int getType() {
        return TYPE_HOME;
    }

    public String getName(Context context) {
        return "PM2.5";
    }

    public String getCode() {
        return "PM25";
    }

    public String getUnit() {
        return "ug/m³";
    }

    public String getKeyName() {
        return "pm25";
    }

    @Override
    public Float getAxisScale() {
        return 5.0f;
    }


    public String getValueKey() {
        return "value_max";
    }

    @Override
    public String formatValue(Context context, double value) {
        // Truncates to an integer: 35.9 gives 实时：35ug/m³.
        return String.format(Locale.getDefault(), "%s：%d%s", "实时", (int) value, getUnit());
    }
}
