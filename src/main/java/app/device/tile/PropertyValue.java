/*
 * Pairs an integer value with its display label, for example one tile mode.
 */
package app.device.tile;

public class PropertyValue {
    public int value;
    public String label;

    public PropertyValue(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
