/*
 * Butter Knife binding for ActivityTimerDialog. It assigns the two pickers and seven weekday boxes
 * onto the activity and routes both the cancel and complete buttons to its single onClick, which
 * tells them apart by id. unbind clears those fields, detaches both listeners and throws if called
 * again.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityTimerDialog_ViewBinding implements Unbinder {
  private ActivityTimerDialog target;

  /**
   * The cancel and complete views are held only so unbind can detach their listeners; neither is a
   * field on the activity.
   */
  private View cancelView;

  private View completeView;

  @UiThread
  public ActivityTimerDialog_ViewBinding(final ActivityTimerDialog target, View source) {
    this.target = target;

    View view;
    target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'mNumberPicker'", NumberPicker.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'mTimePicker'", TimePicker.class);
    // Each button gets its own debouncing listener, and both listeners call the same onClick.
    view = Utils.findRequiredView(source, R.id.imageButtonCancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonComplete, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Sunday-to-Saturday order gives the activity's checkBoxes list Sunday at index 0.
    target.checkBoxes = Utils.arrayOf(new CheckBox[]{
        Utils.findRequiredViewAsType(source, R.id.checkBoxSunday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxMonday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxTuesday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxWednesday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxThursday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxFriday, "field 'checkBoxes'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.checkBoxSaturday, "field 'checkBoxes'", CheckBox.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTimerDialog target = this.target;
    // Fails on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberPicker = null;
    target.mTimePicker = null;
    target.checkBoxes = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
