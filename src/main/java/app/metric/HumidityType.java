/*
 * Describes relative humidity in percent under code H and type TYPE_HOME, read from the value_max
 * key with an axis scale of 5.
 */
package app.metric;

import android.content.Context;

import com.fenmedex.app.R;

import java.util.Locale;

/**
 * 湿度数据类型
 */

public class HumidityType implements SensorType {
    public int getType() {
        return TYPE_HOME;
    }

    public String getName(Context context) {
        return context.getString(R.string.label_status_humidity);
    }

    public String getCode() {
        return "H";
    }

    public String getUnit() {
        return "%";
    }

    public String getKeyName() {
        return "hum";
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
        // Whole percent only: 56.6 gives 实时：56%, the same text the interface default would
        // produce.
        return String.format(Locale.getDefault(), "%s：%d%s", "实时", (int) value, getUnit());
    }
}
