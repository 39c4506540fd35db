package dispose;

import autodispose2.AutoDispose;
import autodispose2.ScopeProvider;

import io.reactivex.rxjava3.core.CompletableSource;

import rx.LifecycleObservable;

/**
 * Builds the lifecycle converters: the subscription ends with the given scope.
 */
public final class ScopedDisposal {

    private ScopedDisposal() {
    }

    public static <T> LifecycleObservable<T> fromScope(ScopeProvider scope) {
        return new LifecycleObservable<>(AutoDispose.autoDisposable(scope));
    }

    /**
     * The subscription is disposed when the source completes.
     */
    public static <T> LifecycleObservable<T> fromCompletable(CompletableSource source) {
        return new LifecycleObservable<>(AutoDispose.autoDisposable(() -> source));
    }
}
