/*
 * Process-wide cache of Lottie compositions, looked up by string key. It holds at most 20 entries,
 * and the least recently used entry is evicted first.
 */
package app.lottie;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;

public class CompositionCache {
    public final LruCache<String, com.airbnb.lottie.LottieComposition> cache = new LruCache<>(20);
    public static final CompositionCache instance = new CompositionCache();

    public static CompositionCache getInstance() {
        return instance;
    }

    @Nullable
    public com.airbnb.lottie.LottieComposition getComposition(@Nullable String cacheKey) {
        // A null key counts as a miss, and putComposition ignores it, since LruCache does not
        // accept null keys.
        if (cacheKey == null) {
            return null;
        }
        return cache.get(cacheKey);
    }

    public void putComposition(@Nullable String cacheKey, com.airbnb.lottie.LottieComposition composition) {
        if (cacheKey == null) {
            return;
        }
        cache.put(cacheKey, composition);
    }
}
