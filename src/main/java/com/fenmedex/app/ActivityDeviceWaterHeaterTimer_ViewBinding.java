/*
 * Binds ActivityDeviceWaterHeaterTimer's two switches and two time pickers from the layout and
 * routes clicks on the OK button to its onClick, keeping that button so unbind can detach the
 * listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceWaterHeaterTimer_ViewBinding implements Unbinder {
  private ActivityDeviceWaterHeaterTimer target;

  private View viewButtonOk;

  @UiThread
  public ActivityDeviceWaterHeaterTimer_ViewBinding(final ActivityDeviceWaterHeaterTimer target,
      View source) {
    this.target = target;

    View view;
    target.mSwitchPowerOn = Utils.findRequiredViewAsType(source, R.id.switchPowerOn, "field 'mSwitchPowerOn'", SwitchCompat.class);
    target.mTimePickerStart = Utils.findRequiredViewAsType(source, R.id.timePickerStart, "field 'mTimePickerStart'", TimePicker.class);
    target.mSwitchPowerOff = Utils.findRequiredViewAsType(source, R.id.switchPowerOff, "field 'mSwitchPowerOff'", SwitchCompat.class);
    target.mTimePickerEnd = Utils.findRequiredViewAsType(source, R.id.timePickerEnd, "field 'mTimePickerEnd'", TimePicker.class);
    // The OK button has no field in the activity, so only this binding keeps a reference to it;
    // findRequiredView throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.button_ok, "method 'onClick'");
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceWaterHeaterTimer target = this.target;
    // Only the first call does any work; a repeat throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchPowerOn = null;
    target.mTimePickerStart = null;
    target.mSwitchPowerOff = null;
    target.mTimePickerEnd = null;

    // Detaching the listener releases the captured activity before the view reference is dropped.
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
