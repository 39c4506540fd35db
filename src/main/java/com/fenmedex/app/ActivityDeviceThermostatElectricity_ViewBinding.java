/*
 * Generated ButterKnife binder that looks up the five views by id in the given root, stores them
 * in the activity's fields, and clears them again on unbind.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatElectricity_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatElectricity target;

  @UiThread
  public ActivityDeviceThermostatElectricity_ViewBinding(
      ActivityDeviceThermostatElectricity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.mTextViewInstance = Utils.findRequiredViewAsType(source, R.id.textViewInstance, "field 'mTextViewInstance'", TextView.class);
    target.mTextViewInstanceUnit = Utils.findRequiredViewAsType(source, R.id.textViewInstanceUnit, "field 'mTextViewInstanceUnit'", TextView.class);
    // Bound with findRequiredView and no type check, matching the field's plain View type.
    target.mTextViewInstanceDliver = Utils.findRequiredView(source, R.id.textViewInstanceDliver, "field 'mTextViewInstanceDliver'");
    target.mTextViewTotal = Utils.findRequiredViewAsType(source, R.id.textViewTotal, "field 'mTextViewTotal'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatElectricity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewInstance = null;
    target.mTextViewInstanceUnit = null;
    target.mTextViewInstanceDliver = null;
    target.mTextViewTotal = null;
    target.mTabLayout = null;
  }
}
