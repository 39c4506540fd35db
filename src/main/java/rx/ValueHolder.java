package rx;

import common.ObservableValue;

/**
 * A value that can be watched (see ObservableValue).
 */
public class ValueHolder<T> extends ObservableValue<T> {

    public ValueHolder(T initial) {
        super(initial);
    }

    public static <T> ValueHolder<T> create(T initial) {
        return new ValueHolder<>(initial);
    }
}
