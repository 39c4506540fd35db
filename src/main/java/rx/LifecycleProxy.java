/*
 * Holds three AutoDispose proxies, of which LifecycleObservable sets exactly one, and picks the
 * target by checking observable, then maybe, then single. Calls that every kind offers (subscribe
 * with consumers, test) go through a ternary over those three fields. Calls tied to one kind check
 * that kind's field and throw wrongKind otherwise, so a mismatch fails at subscribe time, not at
 * the cast.
 */
package rx;

import autodispose2.MaybeSubscribeProxy;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.SingleSubscribeProxy;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.TestObserver;

/**
 * The subscribe proxy LifecycleObservable hands out: it wraps AutoDispose's proxy for an
 * Observable, Maybe or Single and is also every name the screens cast that proxy to. Each call goes
 * to the wrapped proxy; a call that only the other stream kinds have (e.g. a SingleObserver on an
 * Observable) is refused.
 */
public final class LifecycleProxy<T> implements ObservableRequest<T>, AutoDisposeObservable<T>,
        ScopedObservable<T>, ScopedSubscriber<T>, reactive.RequestHandle<T>,
        dispose.RequestProxy<T>, app.rx.SingleLifecycleProxy<T> {

    /**
     * Exactly one of these is non-null; the ternaries below rely on it, falling through to single
     * when the other two are null.
     */
    public final ObservableSubscribeProxy<T> observable;
    public final MaybeSubscribeProxy<T> maybe;
    public final SingleSubscribeProxy<T> single;

    public LifecycleProxy(ObservableSubscribeProxy<T> observable, MaybeSubscribeProxy<T> maybe, SingleSubscribeProxy<T> single) {
        this.observable = observable;
        this.maybe = maybe;
        this.single = single;
    }

    /**
     * Returns a new exception for the caller to throw; the message does not say which kind was
     * expected.
     */
    public UnsupportedOperationException wrongKind() {
        return new UnsupportedOperationException("not this kind of stream");
    }

    @Override
    public Disposable subscribe() {
        return observable != null ? observable.subscribe() : maybe != null ? maybe.subscribe() : single.subscribe();
    }

    @Override
    public Disposable subscribe(Consumer<? super T> onNext) {
        return observable != null ? observable.subscribe(onNext)
                : maybe != null ? maybe.subscribe(onNext) : single.subscribe(onNext);
    }

    @Override
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return observable != null ? observable.subscribe(onNext, onError)
                : maybe != null ? maybe.subscribe(onNext, onError) : single.subscribe(onNext, onError);
    }

    @Override
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        // Single has no completion callback, so when only single is set this three-argument form
        // throws; on a Maybe, onComplete runs when it ends empty.
        if (observable != null) {
            return observable.subscribe(onNext, onError, onComplete);
        }
        if (maybe != null) {
            return maybe.subscribe(onNext, onError, onComplete);
        }
        throw wrongKind();
    }

    @Override
    public Disposable subscribe(BiConsumer<? super T, ? super Throwable> biConsumer) {
        // Only a Single's proxy takes the success-or-error pair here; the Observable and Maybe
        // kinds throw.
        if (single != null) {
            return single.subscribe(biConsumer);
        }
        throw wrongKind();
    }

    @Override
    public void subscribe(Observer<? super T> observer) {
        if (observable == null) {
            throw wrongKind();
        }
        observable.subscribe(observer);
    }

    @Override
    public void subscribe(MaybeObserver<? super T> observer) {
        if (maybe == null) {
            throw wrongKind();
        }
        maybe.subscribe(observer);
    }

    @Override
    public void subscribe(SingleObserver<? super T> observer) {
        if (single == null) {
            throw wrongKind();
        }
        single.subscribe(observer);
    }

    @Override
    public <E extends Observer<? super T>> E subscribeWith(E observer) {
        // Which subscribeWith runs is fixed at compile time by the observer's type. It subscribes
        // through the matching overload, which may throw wrongKind, and returns the same observer
        // for chaining.
        subscribe(observer);
        return observer;
    }

    @Override
    public <E extends MaybeObserver<? super T>> E subscribeWith(E observer) {
        subscribe(observer);
        return observer;
    }

    @Override
    public <E extends SingleObserver<? super T>> E subscribeWith(E observer) {
        subscribe(observer);
        return observer;
    }

    @Override
    public TestObserver<T> test() {
        return observable != null ? observable.test() : maybe != null ? maybe.test() : single.test();
    }

    @Override
    public TestObserver<T> test(boolean dispose) {
        // Uses the same order as subscribe(); with dispose true, the returned TestObserver is
        // already disposed.
        return observable != null ? observable.test(dispose) : maybe != null ? maybe.test(dispose) : single.test(dispose);
    }
}
