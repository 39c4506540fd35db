/*
 * Connects ActivityDeviceThermostatKD5P5Argument to its layout for ButterKnife. The constructor
 * looks up each annotated view by id, stores it in the activity's fields, and routes the OK button
 * to the activity's onClick. unbind reverses this by clearing the fields and the button listener,
 * and it may run only once per binding.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatKD5P5Argument_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatKD5P5Argument target;

  private View viewButtonOk;

  @UiThread
  public ActivityDeviceThermostatKD5P5Argument_ViewBinding(
      final ActivityDeviceThermostatKD5P5Argument target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // of another type.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.mTextCorrectionTemp = Utils.findRequiredViewAsType(source, R.id.textCorrectionTemp, "field 'mTextCorrectionTemp'", TextView.class);
    target.mLayoutCorrectionTemp = Utils.findRequiredViewAsType(source, R.id.layoutCorrectionTemp, "field 'mLayoutCorrectionTemp'", LinearLayout.class);
    target.mTextTolerance = Utils.findRequiredViewAsType(source, R.id.textTolerance, "field 'mTextTolerance'", TextView.class);
    target.mLayoutTolerance = Utils.findRequiredViewAsType(source, R.id.layoutTolerance, "field 'mLayoutTolerance'", LinearLayout.class);
    target.mTextHeatLimit = Utils.findRequiredViewAsType(source, R.id.textHeatLimit, "field 'mTextHeatLimit'", TextView.class);
    target.mLayoutHeatLimit = Utils.findRequiredViewAsType(source, R.id.layoutHeatLimit, "field 'mLayoutHeatLimit'", LinearLayout.class);
    target.mTextCoolLimit = Utils.findRequiredViewAsType(source, R.id.textCoolLimit, "field 'mTextCoolLimit'", TextView.class);
    target.mLayoutCoolLimit = Utils.findRequiredViewAsType(source, R.id.layoutCoolLimit, "field 'mLayoutCoolLimit'", LinearLayout.class);
    target.mTextRunMode = Utils.findRequiredViewAsType(source, R.id.textRunMode, "field 'mTextRunMode'", TextView.class);
    target.mLayoutRunMode = Utils.findRequiredViewAsType(source, R.id.layoutRunMode, "field 'mLayoutRunMode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonOk, "method 'onClick'");
    // Kept so unbind can detach the listener later, since the activity has no field for this
    // button.
    viewButtonOk = view;
    // Ignores repeated taps that come in quick succession, so one double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatKD5P5Argument target = this.target;
    // Target is nulled right after this check, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.mTextCorrectionTemp = null;
    target.mLayoutCorrectionTemp = null;
    target.mTextTolerance = null;
    target.mLayoutTolerance = null;
    target.mTextHeatLimit = null;
    target.mLayoutHeatLimit = null;
    target.mTextCoolLimit = null;
    target.mLayoutCoolLimit = null;
    target.mTextRunMode = null;
    target.mLayoutRunMode = null;

    // Removing the listener drops the reference to the activity that the anonymous listener
    // captured.
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
