/*
 * Binds the K9C2 thermostat activity's views from a layout root into the activity's fields and
 * routes six clickable views to the activity's single onClick handler. The constructor looks up
 * each view by id and keeps its own reference to every clickable view. unbind reverses this and
 * can run only once. After it runs, the activity's view fields are null and the buttons no longer
 * reach the activity.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.CircleSeekBar;

public class ActivityDeviceThermostatK9C2_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared, which unbind checks.
   */
  private ActivityDeviceThermostatK9C2 target;

  /**
   * Kept apart from the activity's typed button fields because unbind nulls those fields first and
   * still needs these views to detach their listeners.
   */
  private View buttonAirSupplyView;

  private View buttonExhaustAirView;

  private View buttonAutoView;

  private View buttonLockView;

  private View buttonClockView;

  private View buttonPowerView;

  @UiThread
  public ActivityDeviceThermostatK9C2_ViewBinding(final ActivityDeviceThermostatK9C2 target,
      View source) {
    this.target = target;

    View view;
    // Each lookup both finds and type-checks the view, so a layout lacking an id or using another
    // view class fails here rather than at first use.
    target.mTextActual = Utils.findRequiredViewAsType(source, R.id.textActual, "field 'mTextActual'", TextView.class);
    target.mLinearCurrent = Utils.findRequiredViewAsType(source, R.id.linearCurrent, "field 'mLinearCurrent'", LinearLayout.class);
    target.mIconAirSupply = Utils.findRequiredViewAsType(source, R.id.iconAirSupply, "field 'mIconAirSupply'", ImageView.class);
    target.mIconExhaustAir = Utils.findRequiredViewAsType(source, R.id.iconExhaustAir, "field 'mIconExhaustAir'", ImageView.class);
    target.mIconAuto = Utils.findRequiredViewAsType(source, R.id.iconAuto, "field 'mIconAuto'", ImageView.class);
    target.mIconLock = Utils.findRequiredViewAsType(source, R.id.iconLock, "field 'mIconLock'", ImageView.class);
    target.mIconClock = Utils.findRequiredViewAsType(source, R.id.iconClock, "field 'mIconClock'", ImageView.class);
    // The view is fetched untyped once, then cast for the field and reused for the listener, so
    // the field and the listener sit on the same object.
    view = Utils.findRequiredView(source, R.id.buttonAirSupply, "field 'mButtonAirSupply' and method 'onClick'");
    target.mButtonAirSupply = Utils.castView(view, R.id.buttonAirSupply, "field 'mButtonAirSupply'", Button.class);
    buttonAirSupplyView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables, and passes
    // the clicked view on so the one onClick can serve all six controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonExhaustAir, "field 'mButtonExhaustAir' and method 'onClick'");
    target.mButtonExhaustAir = Utils.castView(view, R.id.buttonExhaustAir, "field 'mButtonExhaustAir'", Button.class);
    buttonExhaustAirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAuto, "field 'mButtonAuto' and method 'onClick'");
    target.mButtonAuto = Utils.castView(view, R.id.buttonAuto, "field 'mButtonAuto'", Button.class);
    buttonAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onClick'");
    target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", Button.class);
    buttonLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonClock, "field 'mButtonClock' and method 'onClick'");
    target.mButtonClock = Utils.castView(view, R.id.buttonClock, "field 'mButtonClock'", Button.class);
    buttonClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mCircleSeekBar = Utils.findRequiredViewAsType(source, R.id.circleSeekBar, "field 'mCircleSeekBar'", CircleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
    // Unlike the other five clickable views, the power control is cast to ImageButton, so the
    // layout must use that class for this id.
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
    buttonPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTextTarget = Utils.findRequiredViewAsType(source, R.id.textTarget, "field 'mTextTarget'", TextView.class);
    target.mTextUnitPM = Utils.findRequiredViewAsType(source, R.id.textUnitPM, "field 'mTextUnitPM'", TextView.class);
    target.mRelativeTarget = Utils.findRequiredViewAsType(source, R.id.relativeTarget, "field 'mRelativeTarget'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatK9C2 target = this.target;
    // A second call finds target null and throws, so each binding is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextActual = null;
    target.mLinearCurrent = null;
    target.mIconAirSupply = null;
    target.mIconExhaustAir = null;
    target.mIconAuto = null;
    target.mIconLock = null;
    target.mIconClock = null;
    target.mButtonAirSupply = null;
    target.mButtonExhaustAir = null;
    target.mButtonAuto = null;
    target.mButtonLock = null;
    target.mButtonClock = null;
    target.mCircleSeekBar = null;
    target.mButtonPower = null;
    target.mTextTarget = null;
    target.mTextUnitPM = null;
    target.mRelativeTarget = null;

    // The anonymous listeners capture the activity; without detaching them the buttons would keep
    // it reachable after unbind.
    buttonAirSupplyView.setOnClickListener(null);
    buttonAirSupplyView = null;
    buttonExhaustAirView.setOnClickListener(null);
    buttonExhaustAirView = null;
    buttonAutoView.setOnClickListener(null);
    buttonAutoView = null;
    buttonLockView.setOnClickListener(null);
    buttonLockView = null;
    buttonClockView.setOnClickListener(null);
    buttonClockView = null;
    buttonPowerView.setOnClickListener(null);
    buttonPowerView = null;
  }
}
