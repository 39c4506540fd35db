package config;

/**
 * How a device gets its Wi-Fi credentials. The code travels between the add-device screens as the
 * "networkMethod" extra (a device's own QR label says MODE:0 for Smart and MODE:1 for AP).
 */
public enum ConnectionType {
    Smart(0),
    AP(1),
    QrCode(2),
    Bluetooth(3),
    Wired(4),
    /** A device that can be paired either by Smart or by AP; its guide offers to switch. */
    SmartAndAp(5);

    private final int code;

    ConnectionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
