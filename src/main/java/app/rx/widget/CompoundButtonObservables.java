/*
 * Static facade whose checkedChanges forwards a CompoundButton to
 * CheckedChangeObservables.checkedChanges and returns its Boolean ValueObservable unchanged.
 */
package app.rx.widget;

import android.widget.CompoundButton;

import app.rx.core.ValueObservable;

import org.jetbrains.annotations.NotNull;

public abstract class CompoundButtonObservables {
  @NotNull
  public static final ValueObservable<Boolean> checkedChanges(@NotNull CompoundButton button) {
    return CheckedChangeObservables.checkedChanges(button);
  }
}
