/*
 * Bundles the app's Rx thread switching into one Threads object per call, which compose(...)
 * accepts on any of the five Rx stream types. The factory methods differ only in the scheduler
 * they put in Threads: three give the io pool and toMainThread gives none, while disposeOn hands
 * its signal to RxUtils.autoDispose for use with to(...).
 */
package common;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import rx.LifecycleObservable;
import util.RxUtils;

/**
 * Thread switches for {@code compose(...)}: work above runs on the io pool (when a subscribe
 * scheduler is given) and everything below on the main thread. Typed, so the stream keeps its
 * item type.
 */
public final class ObservableTransformers {

    /**
     * Only static factories; no instance is made.
     */
    private ObservableTransformers() {
    }

    /**
     * applySchedulers, ioToMain and transformer build identical objects; T is inferred from the
     * stream the result is composed into.
     */
    public static <T> Threads<T> applySchedulers() {
        return new Threads<>(Schedulers.io());
    }

    public static <T> Threads<T> ioToMain() {
        return new Threads<>(Schedulers.io());
    }

    public static <T> Threads<T> transformer() {
        return new Threads<>(Schedulers.io());
    }

    /**
     * Only moves delivery to the main thread; subscription stays where it is.
     */
    public static <T> Threads<T> toMainThread() {
        return new Threads<>(null);
    }

    /**
     * For {@code to(...)}: the subscription is disposed when the signal completes.
     */
    public static <T> LifecycleObservable<T> disposeOn(CompletableSource signal) {
        return RxUtils.autoDispose(signal);
    }

    /**
     * Implementing all five transformer interfaces lets single.compose(ioToMain()) and
     * flowable.compose(ioToMain()) take the same kind of object; the Completable variant ignores
     * T.
     */
    public static final class Threads<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>,
            MaybeTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {

        /**
         * Null leaves the subscription on whatever thread subscribe() is called from.
         */
        public final Scheduler subscribeOn;

        public Threads(Scheduler subscribeOn) {
            this.subscribeOn = subscribeOn;
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // observeOn comes last, so every operator added after compose and the final subscriber
            // run on the main thread, e.g. a request subscribed on io delivers onNext and onError
            // on main.
            return (subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return (subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return (subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            // For a Flowable, observeOn also buffers items while they pass between the two
            // threads.
            return (subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream)
                    .observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            // A Completable has no items, so only its completion or error moves to the main
            // thread.
            return (subscribeOn != null ? upstream.subscribeOn(subscribeOn) : upstream)
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
