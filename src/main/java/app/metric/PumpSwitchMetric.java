/*
 * TemperatureMetric with type code 49 that reads its value from the "sw" key.
 */
package app.metric;

public class PumpSwitchMetric extends TemperatureMetric {
    @Override
    public int getType() {
        return 49;
    }

    @Override
    public String getKeyName() {
        return "sw";
    }
}
