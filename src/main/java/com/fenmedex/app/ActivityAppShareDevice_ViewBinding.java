/*
 * Binds the four views of ActivityAppShareDevice (a ViewPager and three TextViews) into its fields
 * when constructed, and nulls them again on unbind. No click handlers are attached, so there is no
 * listener state to tear down.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAppShareDevice_ViewBinding implements Unbinder {
  private ActivityAppShareDevice target;

  @UiThread
  public ActivityAppShareDevice_ViewBinding(ActivityAppShareDevice target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has the wrong view type, with the quoted field
    // name in the message, so a layout change fails here at bind time instead of later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.shareViewPager, "field 'mViewPager'", ViewPager.class);
    target.batch = Utils.findRequiredViewAsType(source, R.id.batch, "field 'batch'", TextView.class);
    target.textShare = Utils.findRequiredViewAsType(source, R.id.toolbarTextShare, "field 'textShare'", TextView.class);
    target.textAccept = Utils.findRequiredViewAsType(source, R.id.toolbarTextAccept, "field 'textAccept'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppShareDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.batch = null;
    target.textShare = null;
    target.textAccept = null;
  }
}
