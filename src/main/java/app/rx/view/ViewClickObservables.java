package app.rx.view;

import android.view.View;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * Clicks on a view; each emits the view. The view's click listener is taken over while subscribed.
 */
public abstract class ViewClickObservables {

    public static Observable<View> clicks(View view) {
        return new Observable<View>() {
            @Override
            protected void subscribeActual(Observer<? super View> observer) {
                observer.onSubscribe(new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        view.setOnClickListener(null);
                    }
                });
                view.setOnClickListener(observer::onNext);
            }
        };
    }
}
