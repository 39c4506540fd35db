package event;

/**
 * A device's stored password changed (the older device list's name for DevicePasswordChangedEvent).
 */
public class DeviceStatusChangedEvent extends DevicePasswordChangedEvent {

    public DeviceStatusChangedEvent(String deviceId, String password) {
        super(deviceId, password);
    }
}
