package rx;

import autodispose2.AutoDisposeConverter;
import autodispose2.CompletableSubscribeProxy;
import autodispose2.FlowableSubscribeProxy;
import autodispose2.ParallelFlowableSubscribeProxy;

import dispose.ScopeConverter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.parallel.ParallelFlowable;

import lifecycle.RxLifecycleHost;

import reactive.RequestExecutor;

/**
 * What the screens' bindLifecycle()/bindUntilDestroy()/lifecycleUntilDestroy() hand to
 * {@code .to(...)}: a subscription made through it is disposed when its scope ends (a lifecycle
 * event, a view's detach, or a completable's completion). It is also each name the screens cast
 * it to, and the proxies it returns for an Observable, Maybe or Single are LifecycleProxy.
 */
public class LifecycleObservable<T> implements AutoDisposeConverter<T>, RxLifecycleHost<T>, RequestExecutor<T>,
        ScopeConverter<T> {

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
    public LifecycleProxy<T> apply(Observable<T> upstream) {
        return new LifecycleProxy<>(converter.apply(upstream), null, null);
    }

    @Override
    public LifecycleProxy<T> apply(Maybe<T> upstream) {
        return new LifecycleProxy<>(null, converter.apply(upstream), null);
    }

    @Override
    public LifecycleProxy<T> apply(Single<T> upstream) {
        return new LifecycleProxy<>(null, null, converter.apply(upstream));
    }

    @Override
    public CompletableSubscribeProxy apply(Completable upstream) {
        return converter.apply(upstream);
    }
}
