package rx;

/**
 * The lifecycle-bound subscribe calls under this name (see rx.SubscribeProxy).
 */
public interface ScopedObservable<T> extends SubscribeProxy<T> {
}
