/*
 * Scheduler and disposal helpers for RxJava streams. IoMainTransformer subscribes a stream on the
 * io scheduler and delivers its results on the Android main thread, and ioToMainTransformer hands
 * out a new one for compose. The autoDispose overloads wrap a view scope, a lifecycle owner or a
 * CompletableSource in a LifecycleObservable through ScopedDisposal. autoDisposable,
 * autoDisposeWithScope and autoDisposeUntilEvent only forward to them. Each factory is
 * @CheckResult, since its value does nothing unless it is passed on.
 */
package util;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import rx.LifecycleObservable;
import dispose.ScopedDisposal;

import viewscope.ViewScopes;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.MaybeTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxUtils {

    /**
     * Holds the same shared scheduler that Schedulers.io() returns on every call.
     */
    public static final Scheduler IO_THREAD = Schedulers.io();

    @CheckResult
    public static <T> IoMainTransformer<T> ioToMainTransformer() {
        // The type parameter is inferred at the call site, e.g.
        // single.compose(RxUtils.ioToMainTransformer()).
        return new IoMainTransformer<>();
    }

    @CheckResult
    public static <T> LifecycleObservable<T> autoDispose(View view) {
        return ScopedDisposal.fromScope(ViewScopes.from(view));
    }

    @CheckResult
    public static <T> LifecycleObservable<T> autoDispose(LifecycleOwner owner) {
        // Without an event, AutoDispose disposes at the event that closes the current state, e.g.
        // a subscription made during ON_START is disposed at ON_STOP.
        return ScopedDisposal.fromScope(AndroidLifecycleScopeProvider.from(owner));
    }

    @CheckResult
    public static <T> LifecycleObservable<T> autoDispose(LifecycleOwner owner, Lifecycle.Event event) {
        // Disposal happens at the given event, e.g. Lifecycle.Event.ON_DESTROY.
        return ScopedDisposal.fromScope(AndroidLifecycleScopeProvider.from(owner, event));
    }

    @CheckResult
    public static <T> LifecycleObservable<T> autoDispose(CompletableSource source) {
        return ScopedDisposal.fromCompletable(source);
    }

    /**
     * Same result as autoDispose(owner, event).
     */
    @CheckResult
    public static <T> LifecycleObservable<T> autoDisposable(LifecycleOwner owner, Lifecycle.Event event) {
        return autoDispose(owner, event);
    }

    @CheckResult
    public static <T> LifecycleObservable<T> autoDisposable(CompletableSource source) {
        return autoDispose(source);
    }

    @CheckResult
    public static <T> LifecycleObservable<T> autoDisposeWithScope(CompletableSource source) {
        return autoDispose(source);
    }

    @CheckResult
    public static <T> LifecycleObservable<T> autoDisposeUntilEvent(LifecycleOwner owner, Lifecycle.Event event) {
        return autoDispose(owner, event);
    }

    /**
     * One class serves Maybe, Single, Observable and Flowable through compose; the stream keeps its
     * item type.
     */
    public static class IoMainTransformer<T> implements MaybeTransformer<T, T>, SingleTransformer<T, T>, ObservableTransformer<T, T>, FlowableTransformer<T, T> {

        @Override
        public MaybeSource<T> apply(@NonNull Maybe<T> upstream) {
            // subscribeOn sets where the upstream is subscribed and does its work. observeOn moves
            // every later signal to the main thread, so operators added after compose also run
            // there.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(@NonNull Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public ObservableSource<T> apply(@NonNull Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher<T> apply(@NonNull Flowable<T> upstream) {
            // For Flowable, observeOn also buffers, 128 items by default, while the main thread
            // catches up.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

}
