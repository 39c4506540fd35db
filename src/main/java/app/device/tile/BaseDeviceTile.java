/*
 * Base for device tile providers; it keeps the device the tile is built for.
 */
package app.device.tile;

import com.fenmedex.app.adapter.Device;

public abstract class BaseDeviceTile implements DeviceTileProvider {

    public Device device;

    public BaseDeviceTile(Device device) {

        this.device = device;
    }
}
