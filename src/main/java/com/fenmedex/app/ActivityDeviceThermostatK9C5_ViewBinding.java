/*
 * Binds an activity's fields to views in an inflated layout, sends six buttons' clicks to the
 * activity's single onClick method, and undoes both in unbind. The constructor looks up each view
 * by resource id, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps its own reference so unbind can detach the listener. unbind must follow
 * construction and can run only once; a second call throws.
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

public class ActivityDeviceThermostatK9C5_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark that the bindings are
   * already cleared.
   */
  private ActivityDeviceThermostatK9C5 target;

  /**
   * The six view fields keep the uncast clickable views so unbind can still reach them after it
   * has nulled the target's fields.
   */
  private View viewButtonAirSupply;

  private View viewButtonExhaustAir;

  private View viewButtonAuto;

  private View viewButtonLock;

  private View viewButtonClock;

  private View viewButtonPower;

  @UiThread
  public ActivityDeviceThermostatK9C5_ViewBinding(ActivityDeviceThermostatK9C5 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // TextView. The quoted text names the field in that error.
    target.mTextActual = Utils.findRequiredViewAsType(source, R.id.textActual, "field 'mTextActual'", TextView.class);
    target.mLinearCurrent = Utils.findRequiredViewAsType(source, R.id.linearCurrent, "field 'mLinearCurrent'", LinearLayout.class);
    target.mIconAirSupply = Utils.findRequiredViewAsType(source, R.id.iconAirSupply, "field 'mIconAirSupply'", ImageView.class);
    target.mIconExhaustAir = Utils.findRequiredViewAsType(source, R.id.iconExhaustAir, "field 'mIconExhaustAir'", ImageView.class);
    target.mIconAuto = Utils.findRequiredViewAsType(source, R.id.iconAuto, "field 'mIconAuto'", ImageView.class);
    target.mIconLock = Utils.findRequiredViewAsType(source, R.id.iconLock, "field 'mIconLock'", ImageView.class);
    target.mIconClock = Utils.findRequiredViewAsType(source, R.id.iconClock, "field 'mIconClock'", ImageView.class);
    // Lookup and cast are split so the same View can be stored on the target, kept here and given
    // a listener. The message names both field and method because both depend on this id.
    view = Utils.findRequiredView(source, R.id.buttonAirSupply, "field 'mButtonAirSupply' and method 'onClick'");
    target.mButtonAirSupply = Utils.castView(view, R.id.buttonAirSupply, "field 'mButtonAirSupply'", Button.class);
    viewButtonAirSupply = view;
    // After a click, this listener ignores further clicks until a posted re-enable runs on the
    // main thread. So a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six buttons call the same target.onClick, which must tell them apart by clickedView.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonExhaustAir, "field 'mButtonExhaustAir' and method 'onClick'");
    target.mButtonExhaustAir = Utils.castView(view, R.id.buttonExhaustAir, "field 'mButtonExhaustAir'", Button.class);
    viewButtonExhaustAir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAuto, "field 'mButtonAuto' and method 'onClick'");
    target.mButtonAuto = Utils.castView(view, R.id.buttonAuto, "field 'mButtonAuto'", Button.class);
    viewButtonAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onClick'");
    target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", Button.class);
    viewButtonLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonClock, "field 'mButtonClock' and method 'onClick'");
    target.mButtonClock = Utils.castView(view, R.id.buttonClock, "field 'mButtonClock'", Button.class);
    viewButtonClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each lookup stands alone, so this seek bar's place among the button bindings does not change
    // any result.
    target.mCircleSeekBar = Utils.findRequiredViewAsType(source, R.id.circleSeekBar, "field 'mCircleSeekBar'", CircleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
    // The power control is cast to ImageButton, unlike the other five, which are Buttons. Casting
    // it to Button would make castView throw.
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", ImageButton.class);
    viewButtonPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTextTarget = Utils.findRequiredViewAsType(source, R.id.textTarget, "field 'mTextTarget'", TextView.class);
    target.mTextUnitPM = Utils.findRequiredViewAsType(source, R.id.textUnitPM, "field 'mTextUnitPM'", TextView.class);
    target.mRelativeTarget = Utils.findRequiredViewAsType(source, R.id.relativeTarget, "field 'mRelativeTarget'", RelativeLayout.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.humidity = Utils.findRequiredViewAsType(source, R.id.humidity, "field 'humidity'", TextView.class);
    target.pm25 = Utils.findRequiredViewAsType(source, R.id.pm25, "field 'pm25'", TextView.class);
    target.ch2o = Utils.findRequiredViewAsType(source, R.id.ch2o, "field 'ch2o'", TextView.class);
    target.co2 = Utils.findRequiredViewAsType(source, R.id.co2, "field 'co2'", TextView.class);
    target.tvoc = Utils.findRequiredViewAsType(source, R.id.tvoc, "field 'tvoc'", TextView.class);
    target.senorParameterLinearlayout = Utils.findRequiredViewAsType(source, R.id.senorParameterLinearlayout, "field 'senorParameterLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before anything else, so a repeated
    // unbind sees null and throws instead of clearing twice.
    ActivityDeviceThermostatK9C5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views. Code that uses these fields
    // after unbind gets null.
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
    target.temperature = null;
    target.humidity = null;
    target.pm25 = null;
    target.ch2o = null;
    target.co2 = null;
    target.tvoc = null;
    target.senorParameterLinearlayout = null;

    // The anonymous listeners capture the target activity. Removing them stops the views from
    // keeping the activity reachable, and nulling the field then drops this binding's own
    // reference.
    viewButtonAirSupply.setOnClickListener(null);
    viewButtonAirSupply = null;
    viewButtonExhaustAir.setOnClickListener(null);
    viewButtonExhaustAir = null;
    viewButtonAuto.setOnClickListener(null);
    viewButtonAuto = null;
    viewButtonLock.setOnClickListener(null);
    viewButtonLock = null;
    viewButtonClock.setOnClickListener(null);
    viewButtonClock = null;
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
  }
}
