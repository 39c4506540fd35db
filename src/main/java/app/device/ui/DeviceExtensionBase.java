/*
 * Base for DeviceViewProvider implementations that keeps the Device they supply options for.
 */
package app.device.ui;

import com.fenmedex.app.adapter.Device;

public abstract class DeviceExtensionBase implements DeviceViewProvider {
    public Device device;

    public DeviceExtensionBase(Device device) {
        this.device = device;
    }
}
