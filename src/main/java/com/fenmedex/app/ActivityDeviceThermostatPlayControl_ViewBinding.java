/*
 * Binds ActivityDeviceThermostatPlayControl. It looks up the required ButtonPlay view, stores it
 * as mButtonPlay and wires a debounced click listener to the target's onClick. unbind detaches the
 * listener and nulls both references.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatPlayControl_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatPlayControl target;

  private View viewButtonPlay;

  @UiThread
  public ActivityDeviceThermostatPlayControl_ViewBinding(
      final ActivityDeviceThermostatPlayControl target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ImageButton.
    view = Utils.findRequiredView(source, R.id.ButtonPlay, "field 'mButtonPlay' and method 'onClick'");
    target.mButtonPlay = Utils.castView(view, R.id.ButtonPlay, "field 'mButtonPlay'",
      ImageButton.class);
    viewButtonPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatPlayControl target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonPlay = null;

    viewButtonPlay.setOnClickListener(null);
    viewButtonPlay = null;
  }
}
