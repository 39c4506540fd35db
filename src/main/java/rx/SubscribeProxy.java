package rx;

import autodispose2.MaybeSubscribeProxy;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.SingleSubscribeProxy;

/**
 * What {@code .to(bindLifecycle())} and its kin return for an Observable, Maybe or Single: the
 * lifecycle-bound subscribe calls. The screens cast it to this type and to the names that extend
 * it.
 */
public interface SubscribeProxy<T> extends ObservableSubscribeProxy<T>, MaybeSubscribeProxy<T>, SingleSubscribeProxy<T> {
}
