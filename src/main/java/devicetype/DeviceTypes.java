package devicetype;

import app.device.profile.DeviceHandlerRegistry;
import app.device.profile.DeviceType;

/**
 * Looks up the device model for a type number in the loaded DeviceType registry; an unknown type
 * gets the registry's fallback handler.
 */
public final class DeviceTypes {

    private DeviceTypes() {
    }

    public static DeviceType of(int type) {
        return DeviceHandlerRegistry.getHandler(type);
    }

    public static DeviceType from(int type) {
        return of(type);
    }

    public static DeviceType fromType(int type) {
        return of(type);
    }

    public static DeviceType forType(int type) {
        return of(type);
    }

    public static DeviceType get(int type) {
        return of(type);
    }
}
