/*
 * Pairs four arguments into two SimpleEntry objects, in order, for EntryMaps.ofEntries.
 */
package app.bridge;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapOfTwo {

    public static <K, V> Map<K, V> mapOf(K k1, V v1, K k2, V v2) {
        return EntryMaps.ofEntries(
                new AbstractMap.SimpleEntry<>(k1, v1),
                new AbstractMap.SimpleEntry<>(k2, v2)
        );
    }

}
