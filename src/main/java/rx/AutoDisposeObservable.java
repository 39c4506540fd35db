package rx;

/**
 * The lifecycle-bound subscribe calls under this name (see rx.SubscribeProxy).
 */
public interface AutoDisposeObservable<T> extends SubscribeProxy<T> {
}
