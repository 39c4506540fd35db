package rx;

/**
 * The lifecycle-bound subscribe calls under this name (see rx.SubscribeProxy).
 */
public interface ScopedSubscriber<T> extends SubscribeProxy<T> {
}
