/*
 * Binds the brand screen's RecyclerView into its chooseRecycler field, and clears that field on
 * unbind; calling unbind twice throws.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceAirConditionerSocketKP5C1ChooseBrand_ViewBinding implements Unbinder {
  private ActivityDeviceAirConditionerSocketKP5C1ChooseBrand target;

  @UiThread
  public ActivityDeviceAirConditionerSocketKP5C1ChooseBrand_ViewBinding(
      ActivityDeviceAirConditionerSocketKP5C1ChooseBrand target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView, naming the
    // field in the message.
    target.chooseRecycler = Utils.findRequiredViewAsType(source, R.id.chooseRecycler, "field 'chooseRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceAirConditionerSocketKP5C1ChooseBrand target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.chooseRecycler = null;
  }
}
