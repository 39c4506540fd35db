/*
 * Connects ActivityDeviceSocketKP4 to its layout. The constructor looks up each required view in
 * source, casts it and stores it in the activity's fields. It also attaches click listeners to the
 * power button and both timer rows, and all three route to the activity's onClick. unbind later
 * nulls those fields and detaches the listeners, and it may be called only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceSocketKP4_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and unbind's null check relies on that.
   */
  private ActivityDeviceSocketKP4 target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewButtonPower;

  private View viewTimerPowerOn;

  private View viewTimerPowerOff;

  @UiThread
  public ActivityDeviceSocketKP4_ViewBinding(final ActivityDeviceSocketKP4 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or of the wrong type; the quoted string
    // names the field in that error.
    target.mTextViewPowerOnTime = Utils.findRequiredViewAsType(source, R.id.textViewPowerOnTime, "field 'mTextViewPowerOnTime'", TextView.class);
    target.mTextViewPowerOnDay = Utils.findRequiredViewAsType(source, R.id.textViewPowerOnDay, "field 'mTextViewPowerOnDay'", TextView.class);
    target.mSwitchPowerOnTimer = Utils.findRequiredViewAsType(source, R.id.switchPowerOnTimer, "field 'mSwitchPowerOnTimer'", SwitchCompat.class);
    target.mTextViewPowerOffTime = Utils.findRequiredViewAsType(source, R.id.textViewPowerOffTime, "field 'mTextViewPowerOffTime'", TextView.class);
    target.mTextViewPowerOffDay = Utils.findRequiredViewAsType(source, R.id.textViewPowerOffDay, "field 'mTextViewPowerOffDay'", TextView.class);
    target.mSwitchPowerOffTimer = Utils.findRequiredViewAsType(source, R.id.switchPowerOffTimer, "field 'mSwitchPowerOffTimer'", SwitchCompat.class);
    // buttonPower is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    viewButtonPower = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its reset runs on the
    // main thread, so a rapid double tap does not send two power commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
    target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
    // The timer rows only get click handlers and are not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.viewTimerPowerOn, "method 'onClick'");
    viewTimerPowerOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewTimerPowerOff, "method 'onClick'");
    viewTimerPowerOff = view;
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
    ActivityDeviceSocketKP4 target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewPowerOnTime = null;
    target.mTextViewPowerOnDay = null;
    target.mSwitchPowerOnTimer = null;
    target.mTextViewPowerOffTime = null;
    target.mTextViewPowerOffDay = null;
    target.mSwitchPowerOffTimer = null;
    target.mButtonPower = null;
    target.mTextRSSI = null;
    target.mRelativeRSSI = null;

    // Removing the listeners means these views no longer hold references back to the activity.
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewTimerPowerOn.setOnClickListener(null);
    viewTimerPowerOn = null;
    viewTimerPowerOff.setOnClickListener(null);
    viewTimerPowerOff = null;
  }
}
