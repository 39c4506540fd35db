/*
 * Wraps an input view's text and focus changes as streams that emit the current state on subscribe
 * and then each change.
 */
package inputs;

import android.view.View;
import android.widget.TextView;

import app.rx.core.ValueObservable;
import app.rx.widget.TextChangeEvent;
import app.rx.widget.TextEventObservable;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * Input field streams: text changes (current text first) and focus changes (current focus first).
 */
public final class InputObservable {

    private InputObservable() {
    }

    public static Observable<TextChangeEvent> textChanges(TextView view) {
        return new TextEventObservable(view, TextEventObservable.TEXT, null);
    }

    public static ValueObservable<Boolean> focusChanges(View view) {
        return new ValueObservable<Boolean>() {
            @Override
            public Boolean getInitialValue() {
                // Read at subscription time, so a subscriber that arrives after the user has
                // focused the field still starts with true.
                return view.hasFocus();
            }

            @Override
            public void subscribeListener(Observer<? super Boolean> observer) {
                // The disposable is handed over before the listener is set. Disposing it on the
                // main thread removes the listener.
                observer.onSubscribe(new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        view.setOnFocusChangeListener(null);
                    }
                });
                // A view holds only one focus listener, so this replaces any listener set before
                // it, and a second subscription takes over from the first. Disposing either
                // subscription clears the listener for both.
                view.setOnFocusChangeListener((v, hasFocus) -> observer.onNext(hasFocus));
            }
        };
    }
}
