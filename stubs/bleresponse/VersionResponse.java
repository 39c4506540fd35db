/*
 * Stand-in for the BLE Wi-Fi provisioning library (package bleresponse; served by no registry):
 * the device's protocol version report. Written from this app's calls.
 */
package bleresponse;

public class VersionResponse {
    private final int major;
    private final int minor;

    public VersionResponse(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public String getVersionString() {
        return major + "." + minor;
    }
}
