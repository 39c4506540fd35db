package lifecycle;

import androidx.lifecycle.LifecycleOwner;

import util.RxUtils;

/**
 * The lifecycle converter of an owner (see RxUtils.autoDispose(LifecycleOwner)).
 */
public final class ScopeProvider {

    private ScopeProvider() {
    }

    public static <T> RxLifecycleHost<T> from(LifecycleOwner owner) {
        return RxUtils.autoDispose(owner);
    }
}
