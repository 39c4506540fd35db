package app.rx;

import rx.SubscribeProxy;
/**
 * The lifecycle-bound subscribe calls under this name (see rx.SubscribeProxy).
 */
public interface SingleLifecycleProxy<T> extends SubscribeProxy<T> {
}
