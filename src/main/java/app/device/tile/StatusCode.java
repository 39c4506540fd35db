/*
 * Pairs a numeric code with its description, used as one entry of a tile's fan speed list.
 */
package app.device.tile;

public class StatusCode {
    public int code;
    public String description;

    public StatusCode(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
