/*
 * Carries the DeviceInfo of a device whose network setup succeeded to bus listeners. The field and
 * its getter return the same reference.
 */
package event;

import com.fenmedex.app.service.LocalDiscoverService;

import util.EventBus;

/**
 * A device reported that its network configuration succeeded.
 */
public class ConfigEvent implements EventBus.Event {

    public final LocalDiscoverService.DeviceInfo deviceInfo;

    public ConfigEvent(LocalDiscoverService.DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public LocalDiscoverService.DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
