package data;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenmedex.app.adapter.Device;
import com.fenmedex.app.adapter.House;

import app.storage.AppRegistry;

import java.util.List;
import java.util.Map;

/**
 * app.storage.AppRegistry under the name these files use: the same registries (DeviceRegistry,
 * HouseRegistry are inherited) and the same per-device status map under each of its names.
 */
public class AppContext extends AppRegistry {

    /** Last known status (and settings) per device id: AppRegistry.devices. */
    public static final Map<String, JsonNode> statusCache = devices;
    public static final Map<String, JsonNode> deviceStatus = devices;
    public static final Map<String, JsonNode> deviceStates = devices;
    public static final Map<String, JsonNode> deviceParams = devices;

    public static final Registry deviceRegistry = new Registry();
    public static final Session session = new Session();

    /** The device registry as an object. */
    public static final class Registry {
        public Device get(String id) {
            return DeviceRegistry.getDevice(id);
        }

        public void put(String id, Device device) {
            DeviceRegistry.putDevice(id, device);
        }

        public void remove(String id) {
            DeviceRegistry.removeDevice(id);
        }

        @SuppressWarnings("unchecked")
        public List<Device> getDeviceList() {
            return DeviceRegistry.listDevices();
        }
    }

    /** What the user is looking at: the current house. */
    public static final class Session {
        public House current() {
            return HouseRegistry.getCurrentHouse();
        }
    }
}
