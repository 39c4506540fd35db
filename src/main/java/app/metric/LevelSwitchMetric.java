/*
 * TemperatureMetric with type code 72 that reads its value from the "sw" key.
 */
package app.metric;

public class LevelSwitchMetric extends TemperatureMetric {
    @Override
    public int getType() {
        return 72;
    }

    @Override
    public String getKeyName() {
        return "sw";
    }
}
