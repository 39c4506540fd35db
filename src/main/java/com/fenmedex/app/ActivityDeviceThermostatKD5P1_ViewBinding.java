/*
 * Wires an ActivityDeviceThermostatKD5P1 to its inflated layout. The constructor looks up each
 * required view by id and stores it in the matching target field. Six buttons (temperature up and
 * down, power, mode, lock, pattern) get debounced click listeners that all call the same
 * target.onClick(View), which must tell them apart by the view passed in. Each button view is also
 * kept here so unbind can clear the target's fields and remove every listener. unbind may be
 * called once; a second call throws.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.ArcView;

public class ActivityDeviceThermostatKD5P1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses the null to detect a repeated call.
   */
  private ActivityDeviceThermostatKD5P1 target;

  /**
   * Each viewButton field holds the same view as the target's button field, kept here so its
   * listener can still be removed after the target field is cleared.
   */
  private View viewButtonTemperatureUp;

  private View viewButtonPower;

  private View viewButtonMode;

  private View viewButtonTemperatureDown;

  private View viewButtonLock;

  private View viewButtonPattern;

  @UiThread
  public ActivityDeviceThermostatKD5P1_ViewBinding(final ActivityDeviceThermostatKD5P1 target, View source) {
    this.target = target;

    // Reused for each button: found as a plain View, cast into the target field, then stored for
    // unbind.
    View view;
    // The findRequired lookups throw when the id is missing from source, and the AsType and
    // castView forms also fail on a view of another class; the quoted text names the field or
    // method in that error.
    target.mArcViewWarm = Utils.findRequiredViewAsType(source, R.id.arcViewWarm, "field 'mArcViewWarm'", ArcView.class);
    target.mTextViewTargetTemperature = Utils.findRequiredViewAsType(source, R.id.textViewTargetTemperature, "field 'mTextViewTargetTemperature'", TextView.class);
    target.mTextViewMode = Utils.findRequiredViewAsType(source, R.id.textViewMode, "field 'mTextViewMode'", TextView.class);
    target.mTextViewActualTemperature = Utils.findRequiredViewAsType(source, R.id.textViewActualTemperature, "field 'mTextViewActualTemperature'", TextView.class);
    target.mTextViewPowerLevel = Utils.findRequiredViewAsType(source, R.id.textViewPowerLevel, "field 'mTextViewPowerLevel'", TextView.class);
    target.mImageViewLock = Utils.findRequiredViewAsType(source, R.id.imageViewLock, "field 'mImageViewLock'", ImageView.class);
    target.mImageViewHeating = Utils.findRequiredViewAsType(source, R.id.imageViewHeating, "field 'mImageViewHeating'", ImageView.class);
    target.mLayoutStatus = Utils.findRequiredViewAsType(source, R.id.layoutStatus, "field 'mLayoutStatus'", RelativeLayout.class);
    target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
    target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonTemperatureUp, "field 'mButtonTemperatureUp' and method 'onClick'");
    target.mButtonTemperatureUp = Utils.castView(view, R.id.buttonTemperatureUp, "field 'mButtonTemperatureUp'", Button.class);
    viewButtonTemperatureUp = view;
    // Passes the clicked view on so the shared onClick sees which button fired; the debouncing
    // base class drops further clicks on debounced views until the main thread has handled the
    // current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    viewButtonPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onClick'");
    target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
    viewButtonMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTemperatureDown, "field 'mButtonTemperatureDown' and method 'onClick'");
    target.mButtonTemperatureDown = Utils.castView(view, R.id.buttonTemperatureDown, "field 'mButtonTemperatureDown'", Button.class);
    viewButtonTemperatureDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLock, "field 'mButtonLock' and method 'onClick'");
    target.mButtonLock = Utils.castView(view, R.id.buttonLock, "field 'mButtonLock'", Button.class);
    viewButtonLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImageRIIS = Utils.findRequiredViewAsType(source, R.id.imageRIIS, "field 'mImageRIIS'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonPattern, "field 'mButtonPattern' and method 'onClick'");
    target.mButtonPattern = Utils.castView(view, R.id.buttonPattern, "field 'mButtonPattern'", Button.class);
    viewButtonPattern = view;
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
    ActivityDeviceThermostatKD5P1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the target so it no longer refers to the layout.
    target.mArcViewWarm = null;
    target.mTextViewTargetTemperature = null;
    target.mTextViewMode = null;
    target.mTextViewActualTemperature = null;
    target.mTextViewPowerLevel = null;
    target.mImageViewLock = null;
    target.mImageViewHeating = null;
    target.mLayoutStatus = null;
    target.mTextRSSI = null;
    target.mRelativeRSSI = null;
    target.mButtonTemperatureUp = null;
    target.mButtonPower = null;
    target.mButtonMode = null;
    target.mButtonTemperatureDown = null;
    target.mButtonLock = null;
    target.mImageRIIS = null;
    target.mButtonPattern = null;

    // Removes each button's listener, whose anonymous class holds the target, then drops the
    // stored view.
    viewButtonTemperatureUp.setOnClickListener(null);
    viewButtonTemperatureUp = null;
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewButtonMode.setOnClickListener(null);
    viewButtonMode = null;
    viewButtonTemperatureDown.setOnClickListener(null);
    viewButtonTemperatureDown = null;
    viewButtonLock.setOnClickListener(null);
    viewButtonLock = null;
    viewButtonPattern.setOnClickListener(null);
    viewButtonPattern = null;
  }
}
