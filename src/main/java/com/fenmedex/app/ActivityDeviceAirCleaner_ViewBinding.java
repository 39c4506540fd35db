/*
 * Binds eighteen views from the air cleaner activity's inflated layout into its fields, ten for
 * display and eight buttons, and sends taps on all eight buttons to the activity's onClick method
 * through debouncing listeners. The constructor must run on the UI thread with source already
 * holding the layout, because every lookup is required and throws for a missing id or a wrong
 * type. unbind is the only teardown step: it nulls all eighteen fields, detaches the eight
 * listeners and drops its own references. It throws if called again.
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

public class ActivityDeviceAirCleaner_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. unbind treats null here as the sign of a
   * second call and rejects it.
   */
  private ActivityDeviceAirCleaner target;

  /**
   * Each button view is kept in its own field so unbind can remove its listener without relying on
   * the activity's fields, which unbind has already nulled by then.
   */
  private View viewButtonSleep;

  private View viewButtonDisinfect;

  private View viewButtonAnion;

  private View viewButtonWet;

  private View viewButtonPower;

  private View viewButtonTimer;

  private View viewButtonFan;

  private View viewButtonAuto;

  @UiThread
  public ActivityDeviceAirCleaner_ViewBinding(final ActivityDeviceAirCleaner target,
      View source) {
    this.target = target;

    View view;
    // The first ten lookups only assign fields. None of these views gets a listener, so unbind
    // only has to null them.
    target.mImageViewBackground = Utils.findRequiredViewAsType(source, R.id.imageViewBackground, "field 'mImageViewBackground'", ImageView.class);
    target.mImageView9 = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'mImageView9'", ImageView.class);
    target.mTextViewAirQuality = Utils.findRequiredViewAsType(source, R.id.textViewAirQuality, "field 'mTextViewAirQuality'", TextView.class);
    target.mImageViewChildLock = Utils.findRequiredViewAsType(source, R.id.imageViewChildLock, "field 'mImageViewChildLock'", ImageView.class);
    target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
    // Bound as a RelativeLayout, so changing that container's type in the layout makes this lookup
    // throw.
    target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
    target.mTextViewTemp = Utils.findRequiredViewAsType(source, R.id.textViewTemp, "field 'mTextViewTemp'", TextView.class);
    target.mTextViewWet = Utils.findRequiredViewAsType(source, R.id.textViewWet, "field 'mTextViewWet'", TextView.class);
    target.mTextViewMeshAge = Utils.findRequiredViewAsType(source, R.id.textViewMeshAge, "field 'mTextViewMeshAge'", TextView.class);
    target.mTextViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'mTextViewTimer'", TextView.class);
    // Each button is found as a View, cast into the activity field, remembered for unbind, and
    // then given a listener. The message names both the field and onClick, so a missing id reports
    // what depended on it.
    view = Utils.findRequiredView(source, R.id.buttonSleep, "field 'mButtonSleep' and method 'onClick'");
    target.mButtonSleep = Utils.castView(view, R.id.buttonSleep, "field 'mButtonSleep'", Button.class);
    viewButtonSleep = view;
    // All eight listeners pass the clicked view to the single onClick method. The debouncing base
    // class ignores taps that arrive before the main thread has reset it after the previous tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDisinfect, "field 'mButtonDisinfect' and method 'onClick'");
    target.mButtonDisinfect = Utils.castView(view, R.id.buttonDisinfect, "field 'mButtonDisinfect'", Button.class);
    viewButtonDisinfect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAnion, "field 'mButtonAnion' and method 'onClick'");
    target.mButtonAnion = Utils.castView(view, R.id.buttonAnion, "field 'mButtonAnion'", Button.class);
    viewButtonAnion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWet, "field 'mButtonWet' and method 'onClick'");
    target.mButtonWet = Utils.castView(view, R.id.buttonWet, "field 'mButtonWet'", Button.class);
    viewButtonWet = view;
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
    view = Utils.findRequiredView(source, R.id.buttonTimer, "field 'mButtonTimer' and method 'onClick'");
    target.mButtonTimer = Utils.castView(view, R.id.buttonTimer, "field 'mButtonTimer'", Button.class);
    viewButtonTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onClick'");
    target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", Button.class);
    viewButtonFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonAuto, "field 'mButtonAuto' and method 'onClick'");
    target.mButtonAuto = Utils.castView(view, R.id.buttonAuto, "field 'mButtonAuto'", Button.class);
    viewButtonAuto = view;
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
    ActivityDeviceAirCleaner target = this.target;
    // The field is copied to a local and nulled before anything else is cleared, so a repeated
    // unbind fails at once with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released. Any later use of them in the
    // activity fails with a NullPointerException instead of acting on a layout that is no longer
    // bound.
    target.mImageViewBackground = null;
    target.mImageView9 = null;
    target.mTextViewAirQuality = null;
    target.mImageViewChildLock = null;
    target.mTextRSSI = null;
    target.mRelativeRSSI = null;
    target.mTextViewTemp = null;
    target.mTextViewWet = null;
    target.mTextViewMeshAge = null;
    target.mTextViewTimer = null;
    target.mButtonSleep = null;
    target.mButtonDisinfect = null;
    target.mButtonAnion = null;
    target.mButtonWet = null;
    target.mButtonPower = null;
    target.mButtonTimer = null;
    target.mButtonFan = null;
    target.mButtonAuto = null;

    // The button listeners hold the activity, so each listener is removed before the view
    // reference is dropped.
    viewButtonSleep.setOnClickListener(null);
    viewButtonSleep = null;
    viewButtonDisinfect.setOnClickListener(null);
    viewButtonDisinfect = null;
    viewButtonAnion.setOnClickListener(null);
    viewButtonAnion = null;
    viewButtonWet.setOnClickListener(null);
    viewButtonWet = null;
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewButtonTimer.setOnClickListener(null);
    viewButtonTimer = null;
    viewButtonFan.setOnClickListener(null);
    viewButtonFan = null;
    viewButtonAuto.setOnClickListener(null);
    viewButtonAuto = null;
  }
}
