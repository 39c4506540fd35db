/*
 * Binds the timer screen's views to its activity's fields and sends clicks on the Done button and
 * both timer rows to the activity's single onClick method, which tells them apart by view id.
 * unbind may run once; it nulls the fields and detaches the three listeners.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceCommonTimer_ViewBinding implements Unbinder {
  private ActivityDeviceCommonTimer target;

  /**
   * Kept so unbind can detach the listeners; the two row views have no field in the activity and
   * are reachable only through these references.
   */
  private View doneButton;

  private View powerOnView;

  private View powerOffView;

  @UiThread
  public ActivityDeviceCommonTimer_ViewBinding(ActivityDeviceCommonTimer target, View source) {
    this.target = target;

    target.mTextViewPowerOnTime = Utils.findRequiredViewAsType(source, R.id.textViewPowerOnTime, "field 'mTextViewPowerOnTime'", TextView.class);
    target.mTextViewPowerOnDay = Utils.findRequiredViewAsType(source, R.id.textViewPowerOnDay, "field 'mTextViewPowerOnDay'", TextView.class);
    target.mSwitchPowerOnTimer = Utils.findRequiredViewAsType(source, R.id.switchPowerOnTimer, "field 'mSwitchPowerOnTimer'", SwitchCompat.class);
    target.mTextViewPowerOffTime = Utils.findRequiredViewAsType(source, R.id.textViewPowerOffTime, "field 'mTextViewPowerOffTime'", TextView.class);
    target.mTextViewPowerOffDay = Utils.findRequiredViewAsType(source, R.id.textViewPowerOffDay, "field 'mTextViewPowerOffDay'", TextView.class);
    target.mSwitchPowerOffTimer = Utils.findRequiredViewAsType(source, R.id.switchPowerOffTimer, "field 'mSwitchPowerOffTimer'", SwitchCompat.class);
    View view;
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'mButtonDone' and method 'onClick'");
    target.mButtonDone = Utils.castView(view, R.id.buttonDone, "field 'mButtonDone'", Button.class);
    doneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Only the click method is bound for this id, so no cast is done and any view type is
    // accepted.
    view = Utils.findRequiredView(source, R.id.viewTimerPowerOn, "method 'onClick'");
    powerOnView = view;
    // The clicked view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTimerPowerOff, "method 'onClick'");
    powerOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceCommonTimer target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewPowerOnTime = null;
    target.mTextViewPowerOnDay = null;
    target.mSwitchPowerOnTimer = null;
    target.mTextViewPowerOffTime = null;
    target.mTextViewPowerOffDay = null;
    target.mSwitchPowerOffTimer = null;
    target.mButtonDone = null;

    // Detaching the listeners stops later clicks from reaching the activity once the bindings are
    // cleared.
    doneButton.setOnClickListener(null);
    doneButton = null;
    powerOnView.setOnClickListener(null);
    powerOnView = null;
    powerOffView.setOnClickListener(null);
    powerOffView = null;
  }
}
