package lifecycle;

import autodispose2.AutoDisposeConverter;

import io.reactivex.rxjava3.core.Observable;

import rx.SubscribeProxy;

/**
 * A lifecycle converter that binds a stream directly: bind(o) is o.to(this).
 */
public interface RxLifecycleHost<T> extends AutoDisposeConverter<T> {

    default SubscribeProxy<T> bind(Observable<T> upstream) {
        return (SubscribeProxy<T>) apply(upstream);
    }

    default SubscribeProxy<T> bindFlow(Observable<T> upstream) {
        return (SubscribeProxy<T>) apply(upstream);
    }
}
