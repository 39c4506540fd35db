package rx;

/**
 * The lifecycle-bound subscribe calls under this name (see rx.SubscribeProxy).
 */
public interface AutoDisposeObservable2<T> extends SubscribeProxy<T> {
}
