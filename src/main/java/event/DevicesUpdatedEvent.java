/*
 * Hands the freshly loaded device list to bus listeners. The event stores the list reference it
 * was given, so listeners share that list with the poster.
 */
package event;

import com.fenmedex.app.adapter.Device;

import java.util.List;

import util.EventBus;

/**
 * The device list was loaded again.
 */
public class DevicesUpdatedEvent implements EventBus.Event {

    public final List<Device> devices;

    public DevicesUpdatedEvent(List<Device> devices) {
        this.devices = devices;
    }

    public List<Device> getDevices() {
        return devices;
    }
}
