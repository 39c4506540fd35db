/*
 * Mutable code and label pair for header entries, also passed back as the chosen entry.
 */
package app.device.ui;

public class CodeLabelInfo {
    public int code;
    public String label;

    public CodeLabelInfo(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
