/*
 * Connects an ActivityDeviceKettle to its layout. The constructor looks up eight views in source
 * by id, stores them in the activity's fields, and wires each of the seven buttons to the
 * activity's onClick through a debouncing listener. unbind reverses all of this, clearing the
 * fields and the listeners, and may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceKettle_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and relies on that null to detect a second call.
   */
  private ActivityDeviceKettle target;

  /**
   * Each viewButton field keeps the clickable view, so unbind can still detach its listener after
   * the activity's own field has been cleared.
   */
  private View viewButtonTemp;

  private View viewButtonFirePower;

  private View viewButtonMode;

  private View viewButtonPower;

  private View viewButtonPause;

  private View viewButtonTimer;

  private View viewButtonReservation;

  @UiThread
  public ActivityDeviceKettle_ViewBinding(final ActivityDeviceKettle target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is absent from source or the view is not a
    // TextView.
    target.mTextViewCurrentTemp = Utils.findRequiredViewAsType(source, R.id.textViewCurrentTemp, "field 'mTextViewCurrentTemp'", TextView.class);
    // The description names both the field and onClick, for the failure message when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.buttonTemp, "field 'mButtonTemp' and method 'onClick'");
    target.mButtonTemp = Utils.castView(view, R.id.buttonTemp, "field 'mButtonTemp'", Button.class);
    viewButtonTemp = view;
    // All seven listeners forward to the same target.onClick, which branches on the view id. The
    // debouncing base class filters rapid repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFirePower, "field 'mButtonFirePower' and method 'onClick'");
    target.mButtonFirePower = Utils.castView(view, R.id.buttonFirePower, "field 'mButtonFirePower'", Button.class);
    viewButtonFirePower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onClick'");
    target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
    viewButtonMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    viewButtonPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPause, "field 'mButtonPause' and method 'onClick'");
    target.mButtonPause = Utils.castView(view, R.id.buttonPause, "field 'mButtonPause'", Button.class);
    viewButtonPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTimer, "field 'mButtonTimer' and method 'onClick'");
    target.mButtonTimer = Utils.castView(view, R.id.buttonTimer, "field 'mButtonTimer'", Button.class);
    viewButtonTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonReservation, "field 'mButtonReservation' and method 'onClick'");
    target.mButtonReservation = Utils.castView(view, R.id.buttonReservation, "field 'mButtonReservation'", Button.class);
    viewButtonReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceKettle target = this.target;
    // A second call throws instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewCurrentTemp = null;
    target.mButtonTemp = null;
    target.mButtonFirePower = null;
    target.mButtonMode = null;
    target.mButtonPower = null;
    target.mButtonPause = null;
    target.mButtonTimer = null;
    target.mButtonReservation = null;

    // Listeners are removed through the saved views because the activity's button fields were
    // nulled just above.
    viewButtonTemp.setOnClickListener(null);
    viewButtonTemp = null;
    viewButtonFirePower.setOnClickListener(null);
    viewButtonFirePower = null;
    viewButtonMode.setOnClickListener(null);
    viewButtonMode = null;
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewButtonPause.setOnClickListener(null);
    viewButtonPause = null;
    viewButtonTimer.setOnClickListener(null);
    viewButtonTimer = null;
    viewButtonReservation.setOnClickListener(null);
    viewButtonReservation = null;
  }
}
