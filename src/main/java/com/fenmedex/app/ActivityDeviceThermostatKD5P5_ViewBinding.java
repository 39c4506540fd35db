/*
 * Connects ActivityDeviceThermostatKD5P5 to its layout for ButterKnife. The constructor assigns
 * the text, layout and button views to the activity's fields and wires five click targets (power,
 * mode, lock, fan and the target-temperature row) to their handler methods. Each click target is
 * looked up once, then both stored in its field and given a listener. A separate reference to it
 * is also kept in this class, so that unbind can detach that listener after nulling the activity's
 * fields. unbind can run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatKD5P5_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatKD5P5 target;

  /**
   * Held apart from the activity's field because unbind sets that field to null before it removes
   * listeners.
   */
  private View viewButtonPower;

  private View viewButtonMode;

  private View viewButtonLock;

  private View viewButtonFan;

  private View viewLayoutTargetTemp;

  @UiThread
  public ActivityDeviceThermostatKD5P5_ViewBinding(final ActivityDeviceThermostatKD5P5 target,
      View source) {
    this.target = target;

    View view;
    target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
    target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
    target.mTextViewActualWet = Utils.findRequiredViewAsType(source, R.id.textViewActualWet, "field 'mTextViewActualWet'", TextView.class);
    target.mLayoutActualWet = Utils.findRequiredViewAsType(source, R.id.layoutActualWet, "field 'mLayoutActualWet'", LinearLayout.class);
    target.mTextViewActualTemperature = Utils.findRequiredViewAsType(source, R.id.textViewActualTemperature, "field 'mTextViewActualTemperature'", TextView.class);
    target.mTextViewMode = Utils.findRequiredViewAsType(source, R.id.textViewMode, "field 'mTextViewMode'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both so
    // that an error for a missing view reports each.
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
    // castView checks that the found view is a Button and fails with the quoted field name if it
    // is not.
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    viewButtonPower = view;
    // Ignores repeated taps that come in quick succession, so the handler does not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonPowerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
    target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
    viewButtonMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onButtonLockClicked'");
    target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", Button.class);
    viewButtonLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLockClicked();
      }
    });
    target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
    target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", Button.class);
    viewButtonFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFanClicked();
      }
    });
    // The target-temperature row is a clickable LinearLayout rather than a button, and it is wired
    // the same way.
    view = Utils.findRequiredView(source, R.id.layoutTargetTemp, "field 'mLayoutTargetTemp' and method 'onLayoutTargetTempClicked'");
    target.mLayoutTargetTemp = Utils.castView(view, R.id.layoutTargetTemp, "field 'mLayoutTargetTemp'", LinearLayout.class);
    viewLayoutTargetTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutTargetTempClicked();
      }
    });
    target.mLayoutKd5p5 = Utils.findRequiredViewAsType(source, R.id.layoutKd5p5, "field 'mLayoutKd5p5'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatKD5P5 target = this.target;
    // Target is nulled on the next line, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextRSSI = null;
    target.mRelativeRSSI = null;
    target.mTextViewActualWet = null;
    target.mLayoutActualWet = null;
    target.mTextViewActualTemperature = null;
    target.mTextViewMode = null;
    target.mButtonPower = null;
    target.mButtonMode = null;
    target.mButtonLock = null;
    target.mTextTargetTemp = null;
    target.mButtonFan = null;
    target.mLayoutTargetTemp = null;
    target.mLayoutKd5p5 = null;

    // Uses the references kept in this class because the activity's fields were cleared above;
    // each listener captured the activity, so removing it drops that reference.
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewButtonMode.setOnClickListener(null);
    viewButtonMode = null;
    viewButtonLock.setOnClickListener(null);
    viewButtonLock = null;
    viewButtonFan.setOnClickListener(null);
    viewButtonFan = null;
    viewLayoutTargetTemp.setOnClickListener(null);
    viewLayoutTargetTemp = null;
  }
}
