package event;

import com.fenmedex.app.adapter.Device;

import util.EventBus;

/**
 * A device was added to the account.
 */
public class DeviceAddedEvent implements EventBus.Event {

    public final Device device;

    public DeviceAddedEvent(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
