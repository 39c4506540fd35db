/*
 * Binds ActivityDeviceThermostatShowTempAndData by looking up five required views by id (toolbar,
 * radio group, two radio buttons and fragment container) and assigning them to the target's
 * fields. No listeners are set here; the activity attaches its own. unbind nulls the fields and
 * the stored target, so a second call throws.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatShowTempAndData_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatShowTempAndData target;

  @UiThread
  public ActivityDeviceThermostatShowTempAndData_ViewBinding(
      ActivityDeviceThermostatShowTempAndData target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from source or its view has another type, so the
    // layout and the fields must match.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.radioGroupShow = Utils.findRequiredViewAsType(source, R.id.radioGroupShow, "field 'radioGroupShow'", RadioGroup.class);
    target.radioTemp = Utils.findRequiredViewAsType(source, R.id.radioTemp, "field 'radioTemp'", RadioButton.class);
    target.radioDate = Utils.findRequiredViewAsType(source, R.id.radioDate, "field 'radioDate'", RadioButton.class);
    target.fragment_show = Utils.findRequiredViewAsType(source, R.id.fragment_show, "field 'fragment_show'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatShowTempAndData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.radioGroupShow = null;
    target.radioTemp = null;
    target.radioDate = null;
    target.fragment_show = null;
  }
}
