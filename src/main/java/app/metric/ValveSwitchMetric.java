/*
 * TemperatureMetric with type code 48 that reads its value from the "sw" key.
 */
package app.metric;

public class ValveSwitchMetric extends TemperatureMetric {
    @Override
    public int getType() {
        return 48;
    }

    @Override
    public String getKeyName() {
        return "sw";
    }
}
