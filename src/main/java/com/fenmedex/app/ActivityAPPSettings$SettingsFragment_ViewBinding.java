/*
 * Connects a settings fragment's inflated layout to its fields and click handlers. The constructor
 * looks up each required view by id and stores the sound and vibrate switches, the area row and
 * its detail text on the fragment. It also gives the area, sound and vibrate rows debouncing click
 * listeners that call the fragment's handlers. unbind undoes this once, clearing the fragment's
 * fields and detaching the three listeners.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAPPSettings$SettingsFragment_ViewBinding implements Unbinder {
  private ActivityAPPSettings.SettingsFragment target;

  /**
   * The row views are kept here so unbind can remove their listeners later; the sound and vibrate
   * rows have no field on the fragment at all.
   */
  private View lineAreaView;

  private View lineSoundView;

  private View lineVibrateView;

  @UiThread
  public ActivityAPPSettings$SettingsFragment_ViewBinding(final ActivityAPPSettings.SettingsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSwitchSound = Utils.findRequiredViewAsType(source, R.id.switchSound, "field 'mSwitchSound'", SwitchCompat.class);
    target.mSwitchVibrate = Utils.findRequiredViewAsType(source, R.id.switchVibrate, "field 'mSwitchVibrate'", SwitchCompat.class);
    // The description string goes into the error raised when this id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.lineArea, "field 'mViewLineArea' and method 'onLineAreaClicked'");
    target.mViewLineArea = view;
    lineAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineAreaClicked();
      }
    });
    target.mTextViewAreaDetail = Utils.findRequiredViewAsType(source, R.id.textViewAreaDetail, "field 'mTextViewAreaDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lineSound, "method 'onLineSoundClicked'");
    lineSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lineVibrate, "method 'onLineVibrateClicked'");
    lineVibrateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLineVibrateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAPPSettings.SettingsFragment target = this.target;
    // A second unbind is rejected, because the row fields used below are already null after the
    // first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchSound = null;
    target.mSwitchVibrate = null;
    target.mViewLineArea = null;
    target.mTextViewAreaDetail = null;

    lineAreaView.setOnClickListener(null);
    lineAreaView = null;
    lineSoundView.setOnClickListener(null);
    lineSoundView = null;
    lineVibrateView.setOnClickListener(null);
    lineVibrateView = null;
  }
}
