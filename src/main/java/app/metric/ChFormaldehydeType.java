/*
 * Describes the formaldehyde reading for the registry under code CH2O and type TYPE_HOME, with a
 * localized name, the ug/m³ unit, chart axis scale 5 and the value_max key.
 */
package app.metric;

import android.content.Context;

import com.fenmedex.app.R;

import java.util.Locale;

/**
 * 甲醛（CH2O）数据类型
 */
public class ChFormaldehydeType implements SensorType {
    public int getType() {
        return TYPE_HOME;
    }

    public String getName(Context context) {
        return context.getString(R.string.text_ch2o);
    }

    public String getCode() {
        return "CH2O";
    }

    public String getUnit() {
        return "ug/m³";
    }

    public String getKeyName() {
        return "ch2o";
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
        // Gives the same text the interface default would build, truncating rather than rounding:
        // 12.9 gives 实时：12ug/m³.
        return String.format(Locale.getDefault(), "%s：%d%s", "实时", (int) value, getUnit());
    }
}
