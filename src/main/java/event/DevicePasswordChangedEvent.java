package event;

import util.EventBus;

/**
 * The user entered a new password for the device with this serial.
 */
public class DevicePasswordChangedEvent implements EventBus.Event {

    public final String deviceId;
    public final String password;

    public DevicePasswordChangedEvent(String deviceId, String password) {
        this.deviceId = deviceId;
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSn() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }
}
