/*
 * Builds a map from one SimpleEntry through EntryMaps.ofEntries.
 */
package app.bridge;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapOfOne {

    public static <K, V> Map<K, V> mapOf(K k1, V v1) {
        return EntryMaps.ofEntries(new AbstractMap.SimpleEntry<>(k1, v1));
    }

}
