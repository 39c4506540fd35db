/*
 * Describes real-time power in watts under code P and key key_P; with no getAxisScale override it
 * takes the interface default of 1.
 */
package app.metric;

import android.content.Context;

import com.fenmedex.app.R;

import java.util.Locale;

/**
 * 实时功率<br>
 *
 * P值和单位W
 */

public class PowerType implements SensorType {
    public int getType() {
        return TYPE_HOME;
    }

    public String getName(Context context) {
        return context.getString(R.string.label_status_power);
    }

    public String getCode() {
        return "P";
    }

    public String getUnit() {
        return "W";
    }

    public String getKeyName() {
        return "key_P";
    }


    public String getValueKey() {
        return "value";
    }

    @Override
    public String formatValue(Context context, double value) {
        // Drops the fraction, the same text the default would build: 1499.9 gives 实时：1499W.
        return String.format(Locale.getDefault(), "%s：%d%s", "实时", (int) value, getUnit());
    }
}
