/*
 * Binds the model screen's ListView into its chooseRecycler field, and clears that field on
 * unbind.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceAirConditionerSocketKP5C1ChooseModel_ViewBinding implements Unbinder {
  private ActivityDeviceAirConditionerSocketKP5C1ChooseModel target;

  @UiThread
  public ActivityDeviceAirConditionerSocketKP5C1ChooseModel_ViewBinding(
      ActivityDeviceAirConditionerSocketKP5C1ChooseModel target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a ListView, naming the field in the message.
    target.chooseRecycler = Utils.findRequiredViewAsType(source, R.id.chooseRecycler, "field 'chooseRecycler'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceAirConditionerSocketKP5C1ChooseModel target = this.target;
    // Stops a second unbind from running on bindings that are already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.chooseRecycler = null;
  }
}
