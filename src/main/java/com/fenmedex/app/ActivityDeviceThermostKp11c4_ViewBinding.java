/*
 * Finds the activity's toolbar and grid RecyclerView by id in the given root view and stores them
 * in the target's fields, throwing if either view is missing or has the wrong type. unbind sets
 * both fields back to null.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceThermostKp11c4_ViewBinding implements Unbinder {
  private ActivityDeviceThermostKp11c4 target;

  @UiThread
  public ActivityDeviceThermostKp11c4_ViewBinding(ActivityDeviceThermostKp11c4 target,
      View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.recyclerViewProtector = Utils.findRequiredViewAsType(source, R.id.recyclerViewProtector, "field 'recyclerViewProtector'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostKp11c4 target = this.target;
    // A second call to unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.recyclerViewProtector = null;
  }
}
