/*
 * Wraps one element in a read-only list through ImmutableLists; null throws.
 */
package app.api;

import java.util.List;

public abstract class SingleItemLists {
    public static <E> List<E> of(E element) {
        return ImmutableLists.copyOf(new Object[]{element});
    }
}
