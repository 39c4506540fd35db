/*
 * Wires the K12C1 device screen's views to its activity. The constructor looks up each required
 * view under a source view, stores the typed ones in the activity's fields, and attaches click
 * listeners that forward to the activity's handler methods. Views that only carry a handler are
 * kept in private fields here so that unbind can detach their listeners later. unbind reverses
 * this work once: it nulls the activity fields and removes all seven listeners the constructor
 * set, and a second call throws.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmedex.app.widget.ColdWarmColorSeekBar;
import com.fenmedex.app.widget.LightVerticalSeekBar;
import com.fenmedex.app.widget.MyColorSeekBar;

public class ActivityDeviceLedK12C1_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ActivityDeviceLedK12C1 target;

  /**
   * Kept only so that unbind can clear the listener attached to this view.
   */
  private View viewButtonPower;

  private View viewButtonLightChange;

  private View viewButtonPickup;

  private View viewTextLightChangeSet;

  private View viewButtonTimer;

  private View viewButtonScene;

  private View viewImageNightLight;

  /**
   * Touches views, so it must run on the main thread. Each lookup throws if the id is missing
   * under source, and each cast throws if the view has another type, so a layout that drops or
   * retypes one of these views fails here instead of leaving a null field.
   */
  @UiThread
  public ActivityDeviceLedK12C1_ViewBinding(ActivityDeviceLedK12C1 target, View source) {
    this.target = target;

    View view;
    target.mRadioGroupLight = Utils.findRequiredViewAsType(source, R.id.radioGroupLight, "field 'mRadioGroupLight'", RadioGroup.class);
    // One lookup serves both the field and the click handler, and the message names both uses, so
    // a failure points at each of them.
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    viewButtonPower = view;
    // After a click, this debounced listener ignores further clicks on any debounced view until
    // the main thread runs the re-enable step that the click posted. A fast double tap therefore
    // reaches onButtonPowerClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the constructor's target parameter, which the closure captures, not
        // through the field. Clearing the field alone would not stop these calls, so unbind also
        // removes the listeners.
        target.onButtonPowerClicked();
      }
    });
    target.mLayoutBackground = Utils.findRequiredViewAsType(source, R.id.layoutBackground, "field 'mLayoutBackground'", FrameLayout.class);
    target.mMyColorSeekBar = Utils.findRequiredViewAsType(source, R.id.myColorSeekBar, "field 'mMyColorSeekBar'", MyColorSeekBar.class);
    target.mLightSeekBar = Utils.findRequiredViewAsType(source, R.id.lightSeekBar, "field 'mLightSeekBar'", LightVerticalSeekBar.class);
    target.mColdAndWarmColorSeekBar = Utils.findRequiredViewAsType(source, R.id.coldAndWarmColorSeekBar, "field 'mColdAndWarmColorSeekBar'", ColdWarmColorSeekBar.class);
    view = Utils.findRequiredView(source, R.id.buttonLightChange, "field 'mButtonLightChange' and method 'onButtonLightChangeClicked'");
    target.mButtonLightChange = Utils.castView(view, R.id.buttonLightChange, "field 'mButtonLightChange'", Button.class);
    viewButtonLightChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonLightChangeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPickup, "field 'mButtonPickup' and method 'onButtonPickupClicked'");
    target.mButtonPickup = Utils.castView(view, R.id.buttonPickup, "field 'mButtonPickup'", Button.class);
    viewButtonPickup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonPickupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textLightChangeSet, "field 'mTextLightChangeSet' and method 'onTextLightChangeSetClicked'");
    target.mTextLightChangeSet = Utils.castView(view, R.id.textLightChangeSet, "field 'mTextLightChangeSet'", TextView.class);
    viewTextLightChangeSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextLightChangeSetClicked();
      }
    });
    target.mRadioGroupColdWarm = Utils.findRequiredViewAsType(source, R.id.radioGroupColdWarm, "field 'mRadioGroupColdWarm'", RadioGroup.class);
    // The timer, scene and night-light views have handlers but no activity field, so the private
    // fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.buttonTimer, "method 'onButtonTimerClicked'");
    viewButtonTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonTimerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonScene, "method 'onButtonSceneClicked'");
    viewButtonScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonSceneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageNightLight, "method 'onImageNightLightClicked'");
    viewImageNightLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageNightLightClicked();
      }
    });
  }

  /**
   * Overrides must call through to this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceLedK12C1 target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target reference is
    // gone after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every view the constructor assigned to it.
    target.mRadioGroupLight = null;
    target.mButtonPower = null;
    target.mLayoutBackground = null;
    target.mMyColorSeekBar = null;
    target.mLightSeekBar = null;
    target.mColdAndWarmColorSeekBar = null;
    target.mButtonLightChange = null;
    target.mButtonPickup = null;
    target.mTextLightChangeSet = null;
    target.mRadioGroupColdWarm = null;

    // Each listener closure holds the activity, so every listener is detached from its view before
    // the private reference to that view is dropped.
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
    viewButtonLightChange.setOnClickListener(null);
    viewButtonLightChange = null;
    viewButtonPickup.setOnClickListener(null);
    viewButtonPickup = null;
    viewTextLightChangeSet.setOnClickListener(null);
    viewTextLightChangeSet = null;
    viewButtonTimer.setOnClickListener(null);
    viewButtonTimer = null;
    viewButtonScene.setOnClickListener(null);
    viewButtonScene = null;
    viewImageNightLight.setOnClickListener(null);
    viewImageNightLight = null;
  }
}
