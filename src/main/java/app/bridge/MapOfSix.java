/*
 * Pairs twelve arguments into six key-value SimpleEntry objects in argument order and passes them
 * to EntryMaps.ofEntries. getAppInfo builds its reply map this way.
 */
package app.bridge;

import java.util.AbstractMap;
import java.util.Map;

public abstract class MapOfSix {

    public static <K, V> Map<K, V> mapOf(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5, K k6, V v6) {
        return EntryMaps.ofEntries(
                new AbstractMap.SimpleEntry<>(k1, v1),
                new AbstractMap.SimpleEntry<>(k2, v2),
                new AbstractMap.SimpleEntry<>(k3, v3),
                new AbstractMap.SimpleEntry<>(k4, v4),
                new AbstractMap.SimpleEntry<>(k5, v5),
                new AbstractMap.SimpleEntry<>(k6, v6)
        );
    }

}
