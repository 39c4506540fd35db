/*
 * Copies an array into a read-only List, rejecting any null element.
 */
package app.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ImmutableLists {

    public static List copyOf(Object[] objects) {
        List<Object> list = new ArrayList<>(objects.length);
        for (Object element : objects) {
            // A null element throws NullPointerException, so no partial list is returned.
            Objects.requireNonNull(element);
            list.add(element);
        }
        return Collections.unmodifiableList(list);
    }
}
