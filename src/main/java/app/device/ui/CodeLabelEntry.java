/*
 * Mutable code and label pair, used for footer choices in DeviceViewProvider.
 */
package app.device.ui;

public class CodeLabelEntry {
    public int code;
    public String label;

    public CodeLabelEntry(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
