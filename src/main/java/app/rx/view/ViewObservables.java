/*
 * Static facade whose clicks method forwards the view to ViewClickObservables.clicks and returns
 * that Observable unchanged.
 */
package app.rx.view;

import android.view.View;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

public abstract class ViewObservables {
  @NotNull
  public static final Observable<View> clicks(@NotNull View view) {
    return ViewClickObservables.clicks(view);
  }
}
