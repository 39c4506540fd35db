/*
 * Reuses every Co2Type setting, including code ECO2, but registers under type 105 with the plain
 * name CO₂.
 */
package app.metric;

import android.content.Context;

/**
 * 二氧化碳（CO₂）数据类型
 */
public class Co2AltType extends Co2Type {
    @Override
    public int getType() {
        return 105;
    }

    @Override
    public String getName(Context context) {
        return "CO₂";
    }
}
