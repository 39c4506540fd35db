/*
 * Binds the settings activity's toolbar field from its layout and clears it again on unbind.
 * unbind may run only once; a second call throws because the target is already gone.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAPPSettings_ViewBinding implements Unbinder {
  private ActivityAPPSettings target;

  @UiThread
  public ActivityAPPSettings_ViewBinding(ActivityAPPSettings target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAPPSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
  }
}
