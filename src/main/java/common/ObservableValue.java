package common;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * A value that can be watched: observe() replays the current value to each new subscriber, then
 * every later set. Values must not be null (an Rx rule).
 */
public class ObservableValue<T> {

    public final BehaviorSubject<T> subject;

    public ObservableValue(T initial) {
        subject = BehaviorSubject.createDefault(initial);
    }

    public static <T> ObservableValue<T> create(T initial) {
        return new ObservableValue<>(initial);
    }

    public static <T> ObservableValue<T> of(T initial) {
        return new ObservableValue<>(initial);
    }

    /**
     * Emits fn(a, b) with the latest values of both once each has emitted, and again on every
     * change of either.
     */
    public static <A, B, R> Observable<R> combine(Observable<A> a, Observable<B> b, BiFunction<? super A, ? super B, ? extends R> fn) {
        return Observable.combineLatest(a, b, fn);
    }

    public Observable<T> observe() {
        return subject;
    }

    public Observable<T> asObservable() {
        return subject;
    }

    public BehaviorSubject<T> relay() {
        return subject;
    }

    public T getValue() {
        return subject.getValue();
    }

    public T get() {
        return subject.getValue();
    }

    public void setValue(T value) {
        subject.onNext(value);
    }

    public void set(T value) {
        subject.onNext(value);
    }

    public void update(T value) {
        subject.onNext(value);
    }
}
