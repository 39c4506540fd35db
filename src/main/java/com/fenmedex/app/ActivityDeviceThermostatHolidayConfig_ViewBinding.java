/*
 * Generated ButterKnife binder that fills the three picker fields by id and wires the Done button
 * to the activity's onClick; unbind clears the fields and removes the click listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatHolidayConfig_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatHolidayConfig target;

  /**
   * Kept so unbind can remove the listener installed here.
   */
  private View viewButtonDone;

  @UiThread
  public ActivityDeviceThermostatHolidayConfig_ViewBinding(
      final ActivityDeviceThermostatHolidayConfig target, View source) {
    this.target = target;

    View view;
    target.mNumberPickerDay = Utils.findRequiredViewAsType(source, R.id.numberPickerDay, "field 'mNumberPickerDay'", NumberPicker.class);
    target.mNumberPickerHour = Utils.findRequiredViewAsType(source, R.id.numberPickerHour, "field 'mNumberPickerHour'", NumberPicker.class);
    target.mNumberPickerTemp = Utils.findRequiredViewAsType(source, R.id.numberPickerTemp, "field 'mNumberPickerTemp'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.buttonDone, "method 'onClick'");
    viewButtonDone = view;
    // DebouncingOnClickListener accepts one click and ignores others until a reset posted to the
    // main thread runs, so a quick double tap calls onClick once.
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
    ActivityDeviceThermostatHolidayConfig target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberPickerDay = null;
    target.mNumberPickerHour = null;
    target.mNumberPickerTemp = null;

    viewButtonDone.setOnClickListener(null);
    viewButtonDone = null;
  }
}
