package rx;

/**
 * The lifecycle-bound subscribe calls under this name (see rx.SubscribeProxy).
 */
public interface ObservableRequest<T> extends SubscribeProxy<T> {
}
