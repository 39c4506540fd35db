/*
 * Fills the data screen's toolbar, radio group and four radio button fields from the inflated
 * layout, and unbind nulls them again. findRequiredViewAsType throws when an id is missing or has
 * another view type, so a mismatched layout fails at bind time. No listeners are attached here,
 * because the activity sets its own.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceAirCleanerK9C3ShowData_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; null afterwards.
   */
  private ActivityDeviceAirCleanerK9C3ShowData target;

  @UiThread
  public ActivityDeviceAirCleanerK9C3ShowData_ViewBinding(ActivityDeviceAirCleanerK9C3ShowData target,
      View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.buttonHour = Utils.findRequiredViewAsType(source, R.id.buttonHour, "field 'buttonHour'", RadioButton.class);
    target.buttonDay = Utils.findRequiredViewAsType(source, R.id.buttonDay, "field 'buttonDay'", RadioButton.class);
    target.buttonMonth = Utils.findRequiredViewAsType(source, R.id.buttonMonth, "field 'buttonMonth'", RadioButton.class);
    target.buttonYear = Utils.findRequiredViewAsType(source, R.id.buttonYear, "field 'buttonYear'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceAirCleanerK9C3ShowData target = this.target;
    // A second unbind throws, because the first call set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.radioGroup = null;
    target.buttonHour = null;
    target.buttonDay = null;
    target.buttonMonth = null;
    target.buttonYear = null;
  }
}
