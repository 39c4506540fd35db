/*
 * Stand-in for the BLE Wi-Fi provisioning library the app pairs devices with (package bleparams;
 * served by no registry): the Wi-Fi settings one configure() call sends. Written from this app's
 * calls (bluetoothConfig/ProtocolCallback).
 */
package bleparams;

public class WifiConfigPacket {
    /** 1 = station: the device joins the given access point. */
    private int mode;
    private byte[] ssidBytes = new byte[0];
    private String password = "";

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public byte[] getSsidBytes() {
        return ssidBytes;
    }

    public void setSsidBytes(byte[] ssidBytes) {
        this.ssidBytes = ssidBytes;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
