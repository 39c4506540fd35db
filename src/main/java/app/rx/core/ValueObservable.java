package app.rx.core;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * A view event stream that first hands each new subscriber the view's current value (when it has
 * one), then every change. skipInitialValue() gives the changes only.
 */
public abstract class ValueObservable<T> extends Observable<T> {

    /**
     * The current value, or null when the stream has none (an action, not a state).
     */
    public abstract T getInitialValue();

    public abstract void subscribeListener(Observer<? super T> observer);

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subscribeListener(observer);
        T initial = getInitialValue();
        if (initial != null) {
            observer.onNext(initial);
        }
    }

    public final Observable<T> skipInitialValue() {
        return new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                subscribeListener(observer);
            }
        };
    }
}
