/*
 * Pairs a numeric code with message text, used as one entry of a tile's editor list.
 */
package app.device.tile;

public class ErrorCode {
    public int errorCode;
    public String errorMessage;

    public ErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
