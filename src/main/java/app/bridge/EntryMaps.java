package app.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the maps that MapOfOne / MapOfTwo / MapOfSix hand out: the entries in their given order,
 * a later entry replacing an earlier one with the same key.
 */
public abstract class EntryMaps {

    @SafeVarargs
    public static <K, V> Map<K, V> ofEntries(Map.Entry<? extends K, ? extends V>... entries) {
        Map<K, V> map = new LinkedHashMap<>();
        for (Map.Entry<? extends K, ? extends V> entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }
}
