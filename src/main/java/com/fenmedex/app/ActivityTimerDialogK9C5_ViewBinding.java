/*
 * Butter Knife binding for ActivityTimerDialogK9C5. The constructor looks up each annotated view
 * in the source view, checks its type, assigns it onto the activity and wires the complete button
 * to the activity's onClick. unbind reverses this by clearing the fields and the click listener,
 * and it may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityTimerDialogK9C5_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private ActivityTimerDialogK9C5 target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View completeView;

  @UiThread
  public ActivityTimerDialogK9C5_ViewBinding(ActivityTimerDialogK9C5 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type, so the layout and these fields must stay in step.
    target.mNumberPicker = Utils.findRequiredViewAsType(source, R.id.numberPicker, "field 'mNumberPicker'", NumberPicker.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'mTimePicker'", TimePicker.class);
    target.switchAuto = Utils.findRequiredViewAsType(source, R.id.switchAuto, "field 'switchAuto'", Switch.class);
    target.textSupply = Utils.findRequiredViewAsType(source, R.id.textsupply, "field 'textSupply'", TextView.class);
    target.textExhaust = Utils.findRequiredViewAsType(source, R.id.textexhaust, "field 'textExhaust'", TextView.class);
    target.seekBarSupply = Utils.findRequiredViewAsType(source, R.id.progressSeekBarSupply, "field 'seekBarSupply'", SeekBar.class);
    target.seekBarExhaust = Utils.findRequiredViewAsType(source, R.id.progressSeekBarExhaust, "field 'seekBarExhaust'", SeekBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // The complete button is both a field and a click target, so it is found once, then cast and
    // stored, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.imageButtonComplete, "field 'imageButtonComplete' and method 'onClick'");
    target.imageButtonComplete = Utils.castView(view, R.id.imageButtonComplete, "field 'imageButtonComplete'", ImageButton.class);
    completeView = view;
    // The debouncing listener ignores rapid repeat clicks, and each click it accepts goes to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Sunday-to-Saturday order here is what puts Sunday at index 0 of the activity's checkBoxes
    // list.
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
    ActivityTimerDialogK9C5 target = this.target;
    // A second call fails here instead of clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberPicker = null;
    target.mTimePicker = null;
    target.switchAuto = null;
    target.textSupply = null;
    target.textExhaust = null;
    target.seekBarSupply = null;
    target.seekBarExhaust = null;
    target.linearLayout = null;
    target.imageButtonComplete = null;
    target.checkBoxes = null;

    // Detaching the listener stops later clicks from reaching the activity after its fields have
    // been nulled.
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
