/*
 * Binds the views of ActivityDeviceThermostatSmartConfig2Data. The constructor looks up each
 * required view by id, casts it into the target's field and wires the Done button to
 * target.onClick through a debouncing listener. unbind undoes this once by nulling the fields and
 * detaching the listener; a second call throws IllegalStateException.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.HorizontalPickerView;

public class ActivityDeviceThermostatSmartConfig2Data_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatSmartConfig2Data target;

  private View viewButtonDone;

  @UiThread
  public ActivityDeviceThermostatSmartConfig2Data_ViewBinding(final ActivityDeviceThermostatSmartConfig2Data target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw, with the quoted field text in
    // the message.
    target.mPickerStartHour = Utils.findRequiredViewAsType(source, R.id.pickerStartHour, "field 'mPickerStartHour'", NumberPicker.class);
    target.mPickerStartMinute = Utils.findRequiredViewAsType(source, R.id.pickerStartMinute, "field 'mPickerStartMinute'", NumberPicker.class);
    target.mPickerEndHour = Utils.findRequiredViewAsType(source, R.id.pickerEndHour, "field 'mPickerEndHour'", NumberPicker.class);
    target.mPickerEndMinute = Utils.findRequiredViewAsType(source, R.id.pickerEndMinute, "field 'mPickerEndMinute'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'mButtonDone' and method 'onClick'");
    target.mButtonDone = Utils.castView(view, R.id.buttonDone, "field 'mButtonDone'", Button.class);
    // Kept so that unbind can still detach the listener after the target's field has been cleared.
    viewButtonDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mHorizontalPickerTemp = Utils.findRequiredViewAsType(source, R.id.HorizontalPickerTemp, "field 'mHorizontalPickerTemp'", HorizontalPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatSmartConfig2Data target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mPickerStartHour = null;
    target.mPickerStartMinute = null;
    target.mPickerEndHour = null;
    target.mPickerEndMinute = null;
    target.mButtonDone = null;
    target.mHorizontalPickerTemp = null;

    viewButtonDone.setOnClickListener(null);
    viewButtonDone = null;
  }
}
