package app.rx.widget;

import android.widget.TextView;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.functions.Function1;

/**
 * Text changes of a TextView, starting with the current text; handled picks the events passed on
 * (bit 0 of mask set: all of them).
 */
public abstract class EntryMaps {

    public static Observable<TextChangeEvent> textChanges(TextView view, Function1<? super TextChangeEvent, Boolean> handled) {
        return new TextEventObservable(view, TextEventObservable.TEXT, handled);
    }

    public static Observable<TextChangeEvent> textChanges$default(TextView view, Function1<? super TextChangeEvent, Boolean> handled, int mask, Object marker) {
        return textChanges(view, (mask & 1) != 0 ? null : handled);
    }
}
