/*
 * Binds ActivityAppUsage's two view fields from a source view and clears them again on unbind. The
 * constructor looks up each id as a required view of the expected type. unbind nulls the stored
 * target and the fields, so a second unbind throws IllegalStateException.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAppUsage_ViewBinding implements Unbinder {
  private ActivityAppUsage target;

  @UiThread
  public ActivityAppUsage_ViewBinding(ActivityAppUsage target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", LinearLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppUsage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mCollapsingToolbar = null;
  }
}
