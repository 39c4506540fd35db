package event;

import util.EventBus;

/**
 * The device with this serial refused its stored password.
 */
public class DevicePasswordInvalidEvent implements EventBus.Event {

    public final String deviceId;

    public DevicePasswordInvalidEvent(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
