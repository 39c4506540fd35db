package state;

import common.ObservableValue;

/**
 * An int value that can be watched (see ObservableValue).
 */
public class IntegerState extends ObservableValue<Integer> {

    public IntegerState(int initial) {
        super(initial);
    }
}
