package app.rx.widget;

import android.widget.TextView;

import app.rx.core.ValueObservable;

/**
 * The text of a TextView after each change, starting with the current text.
 */
public abstract class AfterTextObservables {

    public static ValueObservable<TextChangeEvent> afterTextChanges(TextView view) {
        return new TextEventObservable(view, TextEventObservable.AFTER, null);
    }
}
