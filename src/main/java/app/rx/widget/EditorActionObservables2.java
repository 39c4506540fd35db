package app.rx.widget;

import android.widget.TextView;

import app.rx.core.ValueObservable;

/**
 * Editor actions (IME Done, Next, ...) of a TextView; each is consumed.
 */
public abstract class EditorActionObservables2 {

    public static ValueObservable<TextChangeEvent> editorActions2(TextView view) {
        return new TextEventObservable(view, TextEventObservable.ACTION, null);
    }
}
