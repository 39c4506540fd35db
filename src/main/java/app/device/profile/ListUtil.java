/*
 * Builds a two-element list from the given objects by passing a new array to
 * ImmutableLists.copyOf; Kp1c1800Status uses it for its capability list.
 */
package app.device.profile;

import java.util.List;

import app.api.ImmutableLists;

public abstract class ListUtil {

    public static List listOf(final Object obj1, final Object obj2) {
        return ImmutableLists.copyOf(new Object[]{obj1, obj2});
    }
}
