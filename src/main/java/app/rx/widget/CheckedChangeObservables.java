/*
 * Builds a ValueObservable over one CompoundButton. Its subscribeActual installs the listener and
 * then emits the current checked state. Later toggles arrive through the listener until disposal
 * clears it.
 */
package app.rx.widget;

import android.widget.CompoundButton;

import app.rx.core.ValueObservable;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observer;

/**
 * The checked state of a CompoundButton: the current state first, then every change.
 */
public abstract class CheckedChangeObservables {

    public static ValueObservable<Boolean> checkedChanges(CompoundButton view) {
        return new ValueObservable<Boolean>() {
            @Override
            public Boolean getInitialValue() {
                // Read at each subscription, after the listener is set, so a new subscriber gets
                // the state at that moment.
                return view.isChecked();
            }

            @Override
            public void subscribeListener(Observer<? super Boolean> observer) {
                observer.onSubscribe(new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        view.setOnCheckedChangeListener(null);
                    }
                });
                // setOnCheckedChangeListener holds a single listener, so this replaces any
                // listener set earlier on the same button.
                view.setOnCheckedChangeListener((button, checked) -> observer.onNext(checked));
            }
        };
    }
}
