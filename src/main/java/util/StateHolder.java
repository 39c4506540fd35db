/*
 * Holds one current value in a BehaviorSubject, so each new observer first gets the latest value
 * and then every change. Writes go through a serialized view, so setValue may be called from
 * several threads.
 */
package util;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Objects;

public class StateHolder<T> {

    public final BehaviorSubject<T> state;

    public final Subject<T> serializedState;

    public StateHolder(T initial) {
        state = BehaviorSubject.createDefault(initial);
        serializedState = state.toSerialized();
    }

    public static <T> StateHolder<T> of(T initial) {
        return new StateHolder<>(initial);
    }

    public T getValue() {
        return Objects.requireNonNull(state.getValue());
    }

    public Observable<T> observe() {
        // hide stops callers from casting the stream back to a Subject.
        return serializedState.hide();
    }

    public void setValue(T value) {
        serializedState.onNext(value);
    }
}
