/*
 * Binds ActivityDeviceThermostatShowTemp by looking up its toolbar, tab layout, three temperature
 * text views and the textViewInstanceDliver view in source and assigning them to the target's
 * fields; unbind clears them again. No click handlers are bound, since the activity wires its own
 * tab listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatShowTemp_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatShowTemp target;

  @UiThread
  public ActivityDeviceThermostatShowTemp_ViewBinding(ActivityDeviceThermostatShowTemp target,
      View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.textAverageTemp =
        Utils.findRequiredViewAsType(source, R.id.textAverageTemp, "field 'textAverageTemp'", TextView.class);
    // Found with findRequiredView rather than the typed variant because the field is a plain View;
    // the activity only sets its background color.
    target.textViewInstanceDliver =
        Utils.findRequiredView(source, R.id.textViewInstanceDliver, "field 'textViewInstanceDliver'");
    target.textMinTemp = Utils.findRequiredViewAsType(source, R.id.textMinTemp, "field 'textMinTemp'", TextView.class);
    target.textMaxTemp = Utils.findRequiredViewAsType(source, R.id.textMaxTemp, "field 'textMaxTemp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatShowTemp target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.mTabLayout = null;
    target.textAverageTemp = null;
    target.textViewInstanceDliver = null;
    target.textMinTemp = null;
    target.textMaxTemp = null;
  }
}
