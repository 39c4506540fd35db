/*
 * Turns one TextView's text changes or editor actions into TextChangeEvents for ValueObservable.
 * The kind chosen at construction decides both the listener and whether a first value exists.
 * subscribeListener installs a TextWatcher for TEXT and AFTER, or an editor-action listener for
 * ACTION. Disposal removes whichever was added. Every emission except the initial value passes
 * through the optional handled filter.
 */
package app.rx.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.rx.core.ValueObservable;

import io.reactivex.rxjava3.android.MainThreadDisposable;
import io.reactivex.rxjava3.core.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Text or editor-action events of one TextView. TEXT emits on every change (and the current text
 * first), AFTER after each change is applied (and the current text first), ACTION when an editor
 * action is performed (no first value); an action event is consumed when handled says so.
 */
public final class TextEventObservable extends ValueObservable<TextChangeEvent> {

    /**
     * kind values; any number other than ACTION takes the TextWatcher path, and only TEXT or AFTER
     * ever emit from it.
     */
    public static final int TEXT = 0;
    public static final int AFTER = 1;
    public static final int ACTION = 2;

    public final TextView view;
    public final int kind;
    /**
     * Null lets every event through; a filter returning false or null drops the event.
     */
    public final Function1<? super TextChangeEvent, Boolean> handled;

    public TextEventObservable(TextView view, int kind, Function1<? super TextChangeEvent, Boolean> handled) {
        this.view = view;
        this.kind = kind;
        this.handled = handled;
    }

    @Override
    public TextChangeEvent getInitialValue() {
        // This first value goes straight to onNext in ValueObservable, so it skips the handled
        // filter.
        return kind == ACTION ? null : new TextChangeEvent(view, view.getEditableText(), 0);
    }

    @Override
    public void subscribeListener(Observer<? super TextChangeEvent> observer) {
        if (kind == ACTION) {
            // Returning true consumes the action so the TextView does not run its default
            // handling; a rejected action returns false and is left to the TextView.
            TextView.OnEditorActionListener listener = (v, actionId, keyEvent) -> {
                TextChangeEvent event = new TextChangeEvent(view, view.getEditableText(), actionId);
                if (handled == null || Boolean.TRUE.equals(handled.invoke(event))) {
                    observer.onNext(event);
                    return true;
                }
                return false;
            };
            observer.onSubscribe(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.setOnEditorActionListener(null);
                }
            });
            view.setOnEditorActionListener(listener);
            return;
        }
        // One watcher serves TEXT and AFTER; each callback checks kind so only the matching phase
        // emits.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (kind == TEXT) {
                    emit(observer);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (kind == AFTER) {
                    emit(observer);
                }
            }
        };
        observer.onSubscribe(new MainThreadDisposable() {
            @Override
            protected void onDispose() {
                view.removeTextChangedListener(watcher);
            }
        });
        view.addTextChangedListener(watcher);
    }

    /**
     * Builds the event from the view's current editable text with action id 0 and emits it only if
     * handled is null or returns TRUE.
     */
    public void emit(Observer<? super TextChangeEvent> observer) {
        TextChangeEvent event = new TextChangeEvent(view, view.getEditableText(), 0);
        if (handled == null || Boolean.TRUE.equals(handled.invoke(event))) {
            observer.onNext(event);
        }
    }
}
