/*
 * Placeholder SensorType that returns empty text for name, code, unit and key name. Every other
 * member falls back to what SensorType itself supplies.
 */
package app.metric;

import android.content.Context;

public class EmptyMetric implements SensorType {

    @Override
    public String getName(Context context) {
        return "";
    }

    @Override
    public String getCode() {
        return "";
    }

    @Override
    public String getUnit() {
        return "";
    }

    @Override
    public String getKeyName() {
        return "";
    }
}
