/*
 * TemperatureMetric with type code 47 that reads its value from the "sw" key.
 */
package app.metric;

public class ToggleSwitchMetric extends TemperatureMetric {
    @Override
    public int getType() {
        return 47;
    }

    @Override
    public String getKeyName() {
        return "sw";
    }
}
