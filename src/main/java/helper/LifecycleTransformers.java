/*
 * Forwards to RxUtils.autoDispose so that screens can end a stream with the owner's lifecycle.
 * autoDispose and bind make the same call.
 */
package helper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import rx.LifecycleObservable;
import util.RxUtils;

/**
 * Lifecycle converters of an owner under the names these screens use (see RxUtils.autoDispose).
 */
public final class LifecycleTransformers {

    private LifecycleTransformers() {
    }

    public static <T> LifecycleObservable<T> autoDispose(LifecycleOwner owner) {
        return RxUtils.autoDispose(owner);
    }

    public static <T> LifecycleObservable<T> bind(LifecycleOwner owner) {
        return RxUtils.autoDispose(owner);
    }

    /**
     * Passes the lifecycle event at which disposal should happen instead of leaving that choice to
     * RxUtils.
     */
    public static <T> LifecycleObservable<T> autoDisposeUntil(LifecycleOwner owner, Lifecycle.Event event) {
        return RxUtils.autoDispose(owner, event);
    }
}
