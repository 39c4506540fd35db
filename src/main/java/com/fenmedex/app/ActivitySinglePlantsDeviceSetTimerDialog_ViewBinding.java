/*
 * Wires ActivitySinglePlantsDeviceSetTimerDialog to its layout. The constructor looks up five
 * views by id into the activity's fields and attaches click handlers to the OK and Cancel buttons
 * that call onOkClick and onCancelClick. unbind reverses this by clearing the fields, the
 * listeners and its own references, and it may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySinglePlantsDeviceSetTimerDialog_ViewBinding implements Unbinder {
  private ActivitySinglePlantsDeviceSetTimerDialog target;

  private View okView;
  private View cancelView;

  @UiThread
  public ActivitySinglePlantsDeviceSetTimerDialog_ViewBinding(ActivitySinglePlantsDeviceSetTimerDialog target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or is not of the
    // expected type.
    target.mStartTimePicker = Utils.findRequiredViewAsType(source, R.id.startTimePicker, "field \'mStartTimePicker\'", TimePicker.class);
    target.mEndTimePicker = Utils.findRequiredViewAsType(source, R.id.endTimePicker, "field \'mEndTimePicker\'", TimePicker.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field \'mRadioGroup\'", RadioGroup.class);
    target.mRadioStart = Utils.findRequiredViewAsType(source, R.id.radioStart, "field \'mRadioStart\'", RadioButton.class);
    target.mRadioEnd = Utils.findRequiredViewAsType(source, R.id.radioEnd, "field \'mRadioEnd\'", RadioButton.class);
    View okButton = Utils.findRequiredView(source, R.id.buttonOk, "method \'onOkClick\'");
    okView = okButton;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on OK runs
    // onOkClick only once.
    okButton.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onOkClick();
      }
    });
    View cancelButton = Utils.findRequiredView(source, R.id.buttonCancel, "method \'onCancelClick\'");
    cancelView = cancelButton;
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySinglePlantsDeviceSetTimerDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTimePicker = null;
    target.mEndTimePicker = null;
    target.mRadioGroup = null;
    target.mRadioStart = null;
    target.mRadioEnd = null;

    // Keeping okView and cancelView lets unbind remove their listeners, so the buttons no longer
    // hold the activity.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
