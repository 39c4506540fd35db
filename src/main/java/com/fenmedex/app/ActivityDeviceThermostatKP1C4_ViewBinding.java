/*
 * Binds the thermostat screen's views from a root view into fields of an
 * ActivityDeviceThermostatKP1C4 and sends clicks on five of them to its handler methods. The
 * constructor looks up each view by resource id, casts it to its widget type and stores it on the
 * target. For each clickable view it also keeps its own reference and installs a
 * DebouncingOnClickListener. unbind reverses this and may run only once: it clears the target's
 * fields, then detaches the listeners through the kept references.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatKP1C4_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; null after unbind, which marks the binding as cleared.
   */
  private ActivityDeviceThermostatKP1C4 target;

  /**
   * Kept only so unbind can remove the listeners; each is set in the constructor at the same time
   * as its click handler.
   */
  private View buttonPowerView;
  private View buttonModeView;
  private View buttonSmartView;
  private View layoutTargetTempView;
  private View buttonFanView;

  @UiThread
  public ActivityDeviceThermostatKP1C4_ViewBinding(ActivityDeviceThermostatKP1C4 target, View source) {
    this.target = target;


      // One local is reused for the five clickable views; each is fetched untyped so the same View
      // can be cast into the field, remembered for unbind and given a listener.
      View view;
      view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onButtonPowerClicked'");
      target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
      buttonPowerView = view;
      // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls the
      // handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              // Calls through the captured constructor parameter, not the field, so clearing
              // this.target does not affect it; unbind removes the listener instead.
              target.onButtonPowerClicked();
          }
      });
      view = Utils.findRequiredView(source, R.id.buttonMode, "field 'mButtonMode' and method 'onButtonModeClicked'");
      target.mButtonMode = Utils.castView(view, R.id.buttonMode, "field 'mButtonMode'", Button.class);
      buttonModeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onButtonModeClicked();
          }
      });
      // Views that only display state need no listener, so lookup and cast happen in one call.
      target.mImageRing = Utils.findRequiredViewAsType(source, R.id.imageRing, "field 'mImageRing'", ImageView.class);
      target.mTextActualWet = Utils.findRequiredViewAsType(source, R.id.textActualWet, "field 'mTextActualWet'", TextView.class);
      target.mLayoutActualWet = Utils.findRequiredViewAsType(source, R.id.layoutActualWet, "field 'mLayoutActualWet'", LinearLayout.class);
      target.mTextActualTemp = Utils.findRequiredViewAsType(source, R.id.textActualTemp, "field 'mTextActualTemp'", TextView.class);
      target.mTextMode = Utils.findRequiredViewAsType(source, R.id.textMode, "field 'mTextMode'", TextView.class);
      target.mTextRSSI = Utils.findRequiredViewAsType(source, R.id.textRSSI, "field 'mTextRSSI'", TextView.class);
      target.mImageRIIS = Utils.findRequiredViewAsType(source, R.id.imageRIIS, "field 'mImageRIIS'", ImageView.class);
      target.mRelativeRSSI = Utils.findRequiredViewAsType(source, R.id.relativeRSSI, "field 'mRelativeRSSI'", RelativeLayout.class);
      view = Utils.findRequiredView(source, R.id.buttonSmart, "field 'mButtonSmart' and method 'onButtonSmartClicked'");
      target.mButtonSmart = Utils.castView(view, R.id.buttonSmart, "field 'mButtonSmart'", Button.class);
      buttonSmartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onButtonSmartClicked();
          }
      });
      target.mTextTargetTemp = Utils.findRequiredViewAsType(source, R.id.textTargetTemp, "field 'mTextTargetTemp'", TextView.class);
      view = Utils.findRequiredView(source, R.id.layoutTargetTemp, "field 'mLayoutTargetTemp' and method 'onLayoutTargetTempClicked'");
      target.mLayoutTargetTemp = Utils.castView(view, R.id.layoutTargetTemp, "field 'mLayoutTargetTemp'", LinearLayout.class);
      layoutTargetTempView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onLayoutTargetTempClicked();
          }
      });
      target.mTextNextTime = Utils.findRequiredViewAsType(source, R.id.textNextTime, "field 'mTextNextTime'", TextView.class);
      view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onButtonFanClicked'");
      target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", Button.class);
      buttonFanView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onButtonFanClicked();
          }
      });
      target.mImageLock = Utils.findRequiredViewAsType(source, R.id.imageLock, "field 'mImageLock'", ImageView.class);
      target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layoutBackground, "field 'layoutBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatKP1C4 target = this.target;
    // A second call throws instead of doing nothing, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to the views after unbind.
    target.mButtonPower = null;
    target.mButtonMode = null;
    target.mImageRing = null;
    target.mTextActualWet = null;
    target.mLayoutActualWet = null;
    target.mTextActualTemp = null;
    target.mTextMode = null;
    target.mTextRSSI = null;
    target.mImageRIIS = null;
    target.mRelativeRSSI = null;
    target.mButtonSmart = null;
    target.mTextTargetTemp = null;
    target.mLayoutTargetTemp = null;
    target.mTextNextTime = null;
    target.mButtonFan = null;
    target.mImageLock = null;
    target.layoutBackground = null;

    // Listeners are removed through the kept references, because the target fields are already
    // null here; this also drops the listeners' hold on the activity.
    buttonPowerView.setOnClickListener(null);
    buttonPowerView = null;
    buttonModeView.setOnClickListener(null);
    buttonModeView = null;
    buttonSmartView.setOnClickListener(null);
    buttonSmartView = null;
    layoutTargetTempView.setOnClickListener(null);
    layoutTargetTempView = null;
    buttonFanView.setOnClickListener(null);
    buttonFanView = null;
  }
}
