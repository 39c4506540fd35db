/*
 * Static facade over TextView event streams; each method forwards to another helper and returns
 * its stream unchanged. The event-named methods are aliases: textChangeEvents,
 * afterTextChangeEvents and editorActionEvents call textChanges, afterTextChanges and
 * editorActions here, so every path ends in EditorActionObservables, EntryMaps or
 * AfterTextObservables.
 */
package app.rx.widget;

import android.widget.TextView;

import app.rx.core.ValueObservable;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public abstract class TextViewObservables {
  @NotNull
  public static final ValueObservable<TextChangeEvent> editorActions(@NotNull TextView view) {
    return EditorActionObservables.editorActions(view);
  }

  @NotNull
  public static final Observable<TextChangeEvent> textChanges(@NotNull TextView view) {
    // Passes no handler, mask 1 and a null marker, leaving the choice of handler to
    // EntryMaps.textChanges$default.
    return textChanges$default(view, null, 1, null);
  }

  @NotNull
  public static final Observable<TextChangeEvent> textChanges(@NotNull TextView view, @NotNull Function1 handled) {
    // handled is passed through as given; what it decides is up to EntryMaps.
    return EntryMaps.textChanges(view, handled);
  }

  public static Observable<TextChangeEvent> textChanges$default(TextView view, Function1 handled, int mask, Object marker) {
    return EntryMaps.textChanges$default(view, handled, mask, marker);
  }

  @NotNull
  public static final ValueObservable<TextChangeEvent> afterTextChanges(@NotNull TextView view) {
    return AfterTextObservables.afterTextChanges(view);
  }

  @NotNull
  public static final Observable<TextChangeEvent> textChangeEvents(@NotNull TextView view) {
    // Alias of the one-argument textChanges, so both names give the same stream.
    return textChanges(view);
  }

  @NotNull
  public static final ValueObservable<TextChangeEvent> afterTextChangeEvents(@NotNull TextView view) {
    return afterTextChanges(view);
  }

  @NotNull
  public static final ValueObservable<TextChangeEvent> editorActionEvents(@NotNull TextView view) {
    return editorActions(view);
  }
}
