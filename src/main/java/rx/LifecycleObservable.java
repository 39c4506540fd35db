package rx;

import autodispose2.AutoDisposeConverter;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.MaybeSubscribeProxy;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.ParallelFlowableSubscribeProxy;
import autodispose2.SingleSubscribeProxy;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.parallel.ParallelFlowable;

/**
 * What the screens' bindLifecycle()/bindUntilDestroy()/lifecycleUntilDestroy() hand to
 * {@code .to(...)}: a subscription made through it is disposed when its scope ends (a lifecycle
 * event, a view's detach, or a completable's completion).
 */
public class LifecycleObservable<T> implements AutoDisposeConverter<T> {

    public final AutoDisposeConverter<T> converter;

    public LifecycleObservable(AutoDisposeConverter<T> converter) {
        this.converter = converter;
    }

    @Override
    public FlowableSubscribeProxy<T> apply(Flowable<T> upstream) {
        return converter.apply(upstream);
    }

    @Override
    public ParallelFlowableSubscribeProxy<T> apply(ParallelFlowable<T> upstream) {
        return converter.apply(upstream);
    }

    @Override
    public ObservableSubscribeProxy<T> apply(Observable<T> upstream) {
        return converter.apply(upstream);
    }

    @Override
    public MaybeSubscribeProxy<T> apply(Maybe<T> upstream) {
        return converter.apply(upstream);
    }

    @Override
    public SingleSubscribeProxy<T> apply(Single<T> upstream) {
        return converter.apply(upstream);
    }

    @Override
    public CompletableSubscribeProxy apply(Completable upstream) {
        return converter.apply(upstream);
    }
}
