package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds ActivityScanCodeConfigNet's tb field to the toolbar view, failing with an exception if
 * that view is missing or is not a Toolbar. unbind nulls the field once and throws if called
 * again.
 */
public class ActivityScanCodeConfigNet_ViewBinding implements Unbinder {
  private ActivityScanCodeConfigNet target;

  @UiThread
  public ActivityScanCodeConfigNet_ViewBinding(ActivityScanCodeConfigNet target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tb'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityScanCodeConfigNet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
  }
}
