/*
 * Wires the air conditioner smart-config activity's radio buttons, radio group and list into that
 * activity's fields, and routes clicks on the add-config view to its OnClick method. unbind undoes
 * each of these assignments and detaches the listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceAirConditionerNewSmartConfig_ViewBinding implements Unbinder {
  private ActivityDeviceAirConditionerNewSmartConfig target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor.
   */
  private View viewAddConfig;

  @UiThread
  public ActivityDeviceAirConditionerNewSmartConfig_ViewBinding(
      final ActivityDeviceAirConditionerNewSmartConfig target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.mRadioAcHeat = Utils.findRequiredViewAsType(source, R.id.radioAcHeat, "field 'mRadioAcHeat'", RadioButton.class);
    target.mRadioAcCool = Utils.findRequiredViewAsType(source, R.id.radioAcCool, "field 'mRadioAcCool'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.addConfig, "method 'OnClick'");
    viewAddConfig = view;
    // The debouncing listener ignores clicks that arrive too soon after the previous one, so a
    // quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceAirConditionerNewSmartConfig target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRadioAcHeat = null;
    target.mRadioAcCool = null;
    target.mRadioGroup = null;
    target.mListView = null;

    viewAddConfig.setOnClickListener(null);
    viewAddConfig = null;
  }
}
