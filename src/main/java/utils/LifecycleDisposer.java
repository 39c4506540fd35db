package utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import rx.LifecycleObservable;
import util.RxUtils;

/**
 * A lifecycle converter that ends at the given event (see RxUtils.autoDispose).
 */
public final class LifecycleDisposer {

    private LifecycleDisposer() {
    }

    public static <T> LifecycleObservable<T> untilEvent(LifecycleOwner owner, Lifecycle.Event event) {
        return RxUtils.autoDispose(owner, event);
    }
}
