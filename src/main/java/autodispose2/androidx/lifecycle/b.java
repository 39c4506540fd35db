/*
 * Builds a scope that ends at a chosen Android lifecycle event. Each instance pairs an observable
 * of the lifecycle's events with a mapper from the event current when the scope starts to the
 * event that should end it. requestScope passes the instance to CompletableScopes.resolveScope,
 * which can read the getters and peekEvent. The static factories accept a Lifecycle or a
 * LifecycleOwner, with either the default mapping c or a fixed end event.
 */
package autodispose2.androidx.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.lifecycle.LifecycleEndedException;

import scope.CompletableScopes;
import scope.EventMapper;
import lifecycle.ScopeProvider;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;

public final class b implements ScopeProvider {

    // Maps each lifecycle event to the event that ends a scope started at it.
    public static final EventMapper c;
    public final LifecycleEventsObservable b_3;
    public final EventMapper a_5;
    static {
        // For example, a scope started after ON_START ends at ON_STOP. ON_STOP, ON_DESTROY and
        // ON_ANY reach the default branch and throw, so no scope can be bound once the lifecycle
        // is past pause.
        c = event -> {
            switch ((Lifecycle.Event) event) {
                case ON_CREATE:
                    return Lifecycle.Event.ON_DESTROY;
                case ON_START:
                    return Lifecycle.Event.ON_STOP;
                case ON_RESUME:
                    return Lifecycle.Event.ON_PAUSE;
                case ON_PAUSE:
                    return Lifecycle.Event.ON_STOP;
                default:
                    throw new LifecycleEndedException("Lifecycle has ended! Last event was " + event);
            }
        };
    }

    public b(Lifecycle lifecycle, EventMapper correlationFunction) {
        this.b_3 = new LifecycleEventsObservable(lifecycle);
        this.a_5 = correlationFunction;
    }

    public static b f(Lifecycle lifecycle) {
        return h(lifecycle, c);
    }

    public static b g(Lifecycle lifecycle, Lifecycle.Event lifecycleEvent) {
        return h(lifecycle, new b_2(lifecycleEvent));
    }

    public static b h(Lifecycle lifecycle, EventMapper correlationFunction) {
        return new b(lifecycle, correlationFunction);
    }

    public static b i(LifecycleOwner lifecycleOwner) {
        return f(lifecycleOwner.getLifecycle());
    }

    public static b j(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        return g(lifecycleOwner.getLifecycle(), lifecycleEvent);
    }

    @Override
    public Observable getLifecycleEvents() {
        return this.b_3;
    }

    @Override
    public EventMapper getCorrelationFunction() {
        return this.a_5;
    }

    @Override
    public CompletableSource requestScope() {
        return CompletableScopes.resolveScope(this);
    }

    @Override
    public Lifecycle.Event peekEvent() {
        // Backfills the observable before reading its value, so the event returned comes after
        // that backfill step.
        b_3.backfillEvents();
        return b_3.getValue();
    }

    /**
     * Mapper that ignores the starting event and always returns the end event given to g or j.
     */
    public static class b_2 implements EventMapper {

        public final Lifecycle.Event a;

        public b_2(Lifecycle.Event event) {
            this.a = event;
        }

        public Lifecycle.Event a(Lifecycle.Event lastEvent) {
            return a;
        }

        @Override
        public Object apply(Object o) {
            return a((Lifecycle.Event) o);
        }
    }
}
