/*
 * Mutable pair of two objects that compares and hashes by content and can be refilled in place
 * through setValues.
 */
package app.lottie;

import androidx.annotation.Nullable;

public class ObjectPair {
    public Object first;
    public Object second;

    public ObjectPair() {
    }

    public static boolean objectsEqual(Object o1, Object o2) {
        // Two nulls are equal, and a null never equals a non-null.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    public void setValues(Object f, Object s) {
        first = f;
        second = s;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof ObjectPair)) {
            return false;
        }
        ObjectPair p = (ObjectPair) o;
        return objectsEqual(p.first, first) && objectsEqual(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with null counting as 0. As XOR ignores order, (a, b) and (b, a)
        // get the same hash while equals still tells them apart.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
