/*
 * Connects ActivityDeviceThermostatNewSmartConfig's annotated fields to their layout views and
 * routes clicks on the add button to its OnClick method. It is created with the target and the
 * source view, and unbind undoes each assignment once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatNewSmartConfig_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatNewSmartConfig target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View addConfigView;

  @UiThread
  public ActivityDeviceThermostatNewSmartConfig_ViewBinding(final ActivityDeviceThermostatNewSmartConfig target,
      View source) {
    this.target = target;

    View view;
    // The add view is both bound to a field and given a click handler, so its description names
    // both.
    view = Utils.findRequiredView(source, R.id.addConfig, "field 'addconfig' and method 'OnClick'");
    target.addconfig = Utils.castView(view, R.id.addConfig, "field 'addconfig'", ImageView.class);
    addConfigView = view;
    // DebouncingOnClickListener calls doClick, which forwards to the activity's OnClick with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRadioAcHeat = Utils.findRequiredViewAsType(source, R.id.radioAcHeat, "field 'mRadioAcHeat'", RadioButton.class);
    target.mRadioAcCool = Utils.findRequiredViewAsType(source, R.id.radioAcCool, "field 'mRadioAcCool'", RadioButton.class);
    target.mRadioAcAeration = Utils.findRequiredViewAsType(source, R.id.radioAcAeration, "field 'mRadioAcAeration'", RadioButton.class);
    target.mRadioFloorHeat = Utils.findRequiredViewAsType(source, R.id.radioFloorHeat, "field 'mRadioFloorHeat'", RadioButton.class);
    target.mRadioAllHeat = Utils.findRequiredViewAsType(source, R.id.radioAllHeat, "field 'mRadioAllHeat'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatNewSmartConfig target = this.target;
    // A second unbind call finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addconfig = null;
    target.mRadioAcHeat = null;
    target.mRadioAcCool = null;
    target.mRadioAcAeration = null;
    target.mRadioFloorHeat = null;
    target.mRadioAllHeat = null;
    target.mRadioGroup = null;
    target.mListView = null;

    // Removes the click listener so the view no longer refers back to the activity.
    addConfigView.setOnClickListener(null);
    addConfigView = null;
  }
}
