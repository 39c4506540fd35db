package reactive;

import rx.SubscribeProxy;
/**
 * The lifecycle-bound subscribe calls under this name (see rx.SubscribeProxy).
 */
public interface RequestHandle<T> extends SubscribeProxy<T> {
}
