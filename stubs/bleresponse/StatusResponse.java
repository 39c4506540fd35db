/*
 * Stand-in for the BLE Wi-Fi provisioning library (package bleresponse; served by no registry):
 * the device's Wi-Fi state report. Written from this app's calls.
 */
package bleresponse;

public class StatusResponse {
    private final int opMode;
    private final int staConnectionStatus;

    public StatusResponse(int opMode, int staConnectionStatus) {
        this.opMode = opMode;
        this.staConnectionStatus = staConnectionStatus;
    }

    public int getOpMode() {
        return opMode;
    }

    /** 0 = joined the access point; 1 wrong password, 2 access point not found, 3 could not connect. */
    public int getStaConnectionStatus() {
        return staConnectionStatus;
    }
}
