/*
 * Ties Rx streams to a LifecycleOwner: bind and bindUntil keep no state and only forward to
 * RxUtils.autoDispose, the second also passing the event to stop at. Transformer needs no owner
 * and only moves where downstream events arrive.
 */
package lifecyclebind;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import rx.LifecycleObservable;
import util.RxUtils;

/**
 * Lifecycle converters of an owner (see RxUtils.autoDispose), and a transformer that delivers on
 * the main thread.
 */
public final class LifecycleBinder {

    private LifecycleBinder() {
    }

    public static <T> LifecycleObservable<T> bind(LifecycleOwner owner) {
        return RxUtils.autoDispose(owner);
    }

    public static <T> LifecycleObservable<T> bindUntil(LifecycleOwner owner, Lifecycle.Event event) {
        return RxUtils.autoDispose(owner, event);
    }

    public static final class Transformer<T> implements ObservableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // observeOn moves only where onNext, onError and onComplete run; the subscription and
            // upstream work keep whatever scheduler they already use.
            return upstream.observeOn(AndroidSchedulers.mainThread());
        }
    }
}
