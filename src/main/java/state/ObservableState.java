package state;

import common.ObservableValue;

/**
 * A value of any type that can be watched (see ObservableValue).
 */
public class ObservableState<T> extends ObservableValue<T> {

    public ObservableState(T initial) {
        super(initial);
    }
}
