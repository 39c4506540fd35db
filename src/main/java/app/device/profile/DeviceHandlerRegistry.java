/*
 * Builds two lookup tables of DeviceType handlers once, when the class is first loaded, from each
 * implementation ServiceLoader finds. One table is keyed by the handler's type number and the
 * other by its class.
 */
package app.device.profile;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

public class DeviceHandlerRegistry {

    public static final Map<Integer, DeviceType> handlersByType = new HashMap<>();

    public static final Map<Class<?>, DeviceType> handlersByClass = new HashMap<>();

    static {
        ServiceLoader<DeviceType> loader = ServiceLoader.load(DeviceType.class);
        loader.iterator().forEachRemaining(handler ->{
            // If two handlers report the same type number, the one loaded later replaces the
            // earlier one in handlersByType.
            handlersByType.put(handler.getType(), handler);
            handlersByClass.put(handler.getClass(), handler);
        });
    }

    // Falls back to the CallbackDispatcher handler for unregistered types
    public static DeviceType getHandler(int deviceType) {
        // The fallback is looked up on every call, even when the type is found. If no
        // CallbackDispatcher handler was loaded, an unknown type gets null.
        return handlersByType.getOrDefault(deviceType, getHandlerByClass(CallbackDispatcher.class));
    }

    public static DeviceType getHandlerByClass(Class<?> clazz) {
        return handlersByClass.get(clazz);
    }
}
