/*
 * Mutable code and label pair, used for item lists in DeviceViewProvider.
 */
package app.device.ui;

public class CodeLabelHolder {
    public int code;
    public String label;

    public CodeLabelHolder(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
