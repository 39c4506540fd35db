/*
 * Delivers events to typed subscribers through one serialized PublishSubject and keeps the latest
 * sticky event of each class for replay. post only emits. postSticky also stores the event by its
 * runtime class, and observeSticky puts that stored event ahead of live ones.
 */
package util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventBus {

    public interface Event {
    }

    public static final EventBus INSTANCE = new EventBus();

    public final Subject<Object> bus;

    public final Map<Class<?>, Object> stickyEvents;

    public EventBus() {
        // toSerialized lets post be called from several threads without overlapping emissions.
        bus = PublishSubject.create().toSerialized();
        stickyEvents = new ConcurrentHashMap<>();
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public <T> Observable<T> toObservable(Class<T> eventClass) {
        return observe(eventClass);
    }

    public <T> Observable<T> toStickyObservable(Class<T> eventClass) {
        return observeSticky(eventClass);
    }

    public <T> Observable<T> observe(Class<T> eventClass) {
        return bus
                .ofType(eventClass)
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable<T> observeSticky(Class<T> eventClass) {
        // cast(null) gives null and isInstance(null) is false, so when nothing is stored no start
        // item is added.
        T event = eventClass.cast(stickyEvents.get(eventClass));
        if (eventClass.isInstance(event)) {
            return observe(eventClass).startWithItem(event);
        } else {
            return observe(eventClass);
        }
    }

    public void post(Event event) {
        bus.onNext(event);
    }

    public void postSticky(Event event) {
        bus.onNext(event);
        // Keyed by exact runtime class, so each class keeps only its newest sticky event.
        stickyEvents.put(event.getClass(), event);
    }

    public void clearSticky() {
        stickyEvents.clear();
    }
}
