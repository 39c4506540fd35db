package state;

import common.ObservableValue;

import vc.LegendAdapter;

/**
 * A value of any type that can be watched (see ObservableValue); source is where it is set.
 */
public class ObservableState<T> extends ObservableValue<T> implements LegendAdapter<T> {

    public final LegendAdapter<T> source = this;

    public ObservableState(T initial) {
        super(initial);
    }
}
