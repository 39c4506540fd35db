/*
 * Builds two lookup maps from every SensorType that ServiceLoader finds, once, when the class is
 * first initialised.
 */
package app.metric;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceLoader;

public class SensorRegistry {

    public final static Map<String, SensorType> byName = new HashMap<>();
    public final static Map<Class, SensorType> byClass = new HashMap<>();

    static {
        ServiceLoader.load(SensorType.class).iterator().forEachRemaining(item -> {
            // ECO2&0 for Co2Type, ECO2&105 for Co2AltType; a repeated key keeps the last entry.
            final String key = String.format(Locale.getDefault(), "%s&%d", item.getCode(), item.getType());
            byName.put(key, item);
            byClass.put(item.getClass(), item);
        });
    }

    public static SensorType getByClass(Class cls) {
        return byClass.get(cls);
    }

    public static SensorType getByName(String name) {
        return findByNameAndType(name, SensorType.TYPE_HOME);
    }

    public static SensorType findByNameAndType(String name, int type) {
        final String key = String.format(Locale.getDefault(), "%s&%d", name, type);
        if (type > 0) {
            // The fallback is evaluated before the lookup, so PM25 with type 105 misses and
            // returns the PM25&0 entry.
            return byName.getOrDefault(key, findByNameAndType(name, SensorType.TYPE_HOME));
        } else {
            // Type zero or below falls back to the EmptyMetric entry, or null when none was
            // loaded.
            return byName.getOrDefault(key, getByClass(EmptyMetric.class));
        }
    }
}
