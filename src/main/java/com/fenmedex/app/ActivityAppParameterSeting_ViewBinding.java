/*
 * Binds ActivityAppParameterSeting's annotated fields to views under the source view and routes
 * clicks on six views to their handlers through debouncing listeners. Only layoutCorrectionTemp is
 * both a field and a click source; the other five clickable views are kept only here, so that
 * their listeners can be removed later. unbind nulls the target's six view fields, detaches the
 * six listeners and throws if it is called again after the bindings are cleared.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppParameterSeting_ViewBinding implements Unbinder {
  private ActivityAppParameterSeting target;

  /**
   * Each view field in this class holds a clicked view, only so that unbind can detach the
   * listener attached to it.
   */
  private View viewCorrectionTemp;

  private View viewTempAlw;

  private View viewScreenLight;

  private View viewScreenRestLight;

  private View viewSleepTime;

  private View viewComplete;

  @UiThread
  public ActivityAppParameterSeting_ViewBinding(final ActivityAppParameterSeting target,
      View source) {
    this.target = target;

    View view;
    // Looked up once and then used both as the mLayoutCorrectionTemp field and as the click source
    // for onCorrectionTempClicked.
    view = Utils.findRequiredView(source, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp' and method 'onCorrectionTempClicked'");
    target.mLayoutCorrectionTemp = Utils.castView(view, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp'", RelativeLayout.class);
    viewCorrectionTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCorrectionTempClicked();
      }
    });
    target.mTextTempCorrection = Utils.findRequiredViewAsType(source, R.id.textTempCorrection, "field 'mTextTempCorrection'", TextView.class);
    target.mTextTempAlw = Utils.findRequiredViewAsType(source, R.id.textTempAlw, "field 'mTextTempAlw'", TextView.class);
    target.mTextScreenLight = Utils.findRequiredViewAsType(source, R.id.textScreenLight, "field 'mTextScreenLight'", TextView.class);
    target.mTextScreenRestLight = Utils.findRequiredViewAsType(source, R.id.textScreenRestLight, "field 'mTextScreenRestLight'", TextView.class);
    target.mTextSleepTimer = Utils.findRequiredViewAsType(source, R.id.textSleepTimer, "field 'mTextSleepTimer'", TextView.class);
    // The temperature tolerance, screen light, rest light and sleep time rows are bound for clicks
    // only and are never stored on the target.
    view = Utils.findRequiredView(source, R.id.layoutTempAlw, "method 'onTempAlwClicked'");
    viewTempAlw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTempAlwClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutScreenLight, "method 'onScreenLightClicked'");
    viewScreenLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenLightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutScreenRestLight, "method 'onScreenRestLightClicked'");
    viewScreenRestLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScreenRestLightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSleepTime, "method 'onSleepTimeClicked'");
    viewSleepTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSleepTimeClicked();
      }
    });
    // This imageComplete is looked up in the activity's own view tree. It is separate from the
    // imageComplete inside the popup content, which gets completeListener in initPopupWindow.
    view = Utils.findRequiredView(source, R.id.imageComplete, "method 'onCompleteClicked'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppParameterSeting target = this.target;
    // target is cleared just below, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutCorrectionTemp = null;
    target.mTextTempCorrection = null;
    target.mTextTempAlw = null;
    target.mTextScreenLight = null;
    target.mTextScreenRestLight = null;
    target.mTextSleepTimer = null;

    // Removing the listeners keeps these views from calling back into the activity after unbind.
    viewCorrectionTemp.setOnClickListener(null);
    viewCorrectionTemp = null;
    viewTempAlw.setOnClickListener(null);
    viewTempAlw = null;
    viewScreenLight.setOnClickListener(null);
    viewScreenLight = null;
    viewScreenRestLight.setOnClickListener(null);
    viewScreenRestLight = null;
    viewSleepTime.setOnClickListener(null);
    viewSleepTime = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
