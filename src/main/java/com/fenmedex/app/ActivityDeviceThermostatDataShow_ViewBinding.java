/*
 * Connects the thermostat data screen to its layout. The constructor finds the reading, unit,
 * divider, total and tab views by ID and stores them in the activity's fields, and unbind clears
 * those fields again.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatDataShow_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatDataShow target;

  @UiThread
  public ActivityDeviceThermostatDataShow_ViewBinding(ActivityDeviceThermostatDataShow target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its view is absent or of the wrong type,
    // so the layout must contain all five IDs.
    target.mTextViewInstance = Utils.findRequiredViewAsType(source, R.id.textViewInstance, "field 'mTextViewInstance'", TextView.class);
    target.mTextViewInstanceUnit = Utils.findRequiredViewAsType(source, R.id.textViewInstanceUnit, "field 'mTextViewInstanceUnit'", TextView.class);
    target.mTextViewInstanceDliver = Utils.findRequiredView(source, R.id.textViewInstanceDliver, "field 'mTextViewInstanceDliver'");
    target.mTextViewTotal = Utils.findRequiredViewAsType(source, R.id.textViewTotal, "field 'mTextViewTotal'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatDataShow target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewInstance = null;
    target.mTextViewInstanceUnit = null;
    target.mTextViewInstanceDliver = null;
    target.mTextViewTotal = null;
    target.mTabLayout = null;
  }
}
