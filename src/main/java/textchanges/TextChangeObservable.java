package textchanges;

import android.widget.TextView;

import app.rx.widget.TextChangeEvent;
import app.rx.widget.TextEventObservable;

import io.reactivex.rxjava3.core.Observable;

/**
 * Text changes of a field: the current text first, then every change (see app.rx.widget).
 */
public final class TextChangeObservable {

    private TextChangeObservable() {
    }

    public static Observable<TextChangeEvent> of(TextView view) {
        return new TextEventObservable(view, TextEventObservable.TEXT, null);
    }

    public static Observable<TextChangeEvent> textChanges(TextView view) {
        return of(view);
    }

    public static Observable<TextChangeEvent> create(TextView view) {
        return of(view);
    }
}
