/*
 * Binds the set-time dialog's views for ButterKnife: the constructor looks up the four
 * NumberPickers by id into the activity's fields. It routes clicks on the Cancel and Complete
 * buttons to the activity's onClick(View), which tells them apart by id. unbind releases what the
 * constructor set and may be called only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAutolayoutSetTimeDialog_ViewBinding implements Unbinder {
  private ActivityAutolayoutSetTimeDialog target;

  private View viewImageButtonCancel;

  private View viewImageButtonComplete;

  @UiThread
  public ActivityAutolayoutSetTimeDialog_ViewBinding(
      final ActivityAutolayoutSetTimeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mPickerStartHour = Utils.findRequiredViewAsType(source, R.id.pickerStartHour, "field 'mPickerStartHour'", NumberPicker.class);
    target.mPickerStartMinute = Utils.findRequiredViewAsType(source, R.id.pickerStartMinute, "field 'mPickerStartMinute'", NumberPicker.class);
    target.mPickerEndHour = Utils.findRequiredViewAsType(source, R.id.pickerEndHour, "field 'mPickerEndHour'", NumberPicker.class);
    target.mPickerEndMinute = Utils.findRequiredViewAsType(source, R.id.pickerEndMinute, "field 'mPickerEndMinute'", NumberPicker.class);
    view = Utils.findRequiredView(source, R.id.imageButtonCancel, "method 'onClick'");
    viewImageButtonCancel = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageButtonComplete, "method 'onClick'");
    viewImageButtonComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call throw IllegalStateException instead of
    // repeating the cleanup.
    ActivityAutolayoutSetTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickerStartHour = null;
    target.mPickerStartMinute = null;
    target.mPickerEndHour = null;
    target.mPickerEndMinute = null;

    // Detaching the listeners drops the references the anonymous classes hold to the activity.
    viewImageButtonCancel.setOnClickListener(null);
    viewImageButtonCancel = null;
    viewImageButtonComplete.setOnClickListener(null);
    viewImageButtonComplete = null;
  }
}
