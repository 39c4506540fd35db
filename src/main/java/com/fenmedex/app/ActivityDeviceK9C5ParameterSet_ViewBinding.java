/*
 * Butter Knife binder for the parameter screen. It assigns the toolbar, six inputs, six switches,
 * the OK button and a container to the activity's fields. It also routes OK taps to
 * onButtonOkParameterClicked. unbind nulls every field and detaches that click listener, so the
 * binder cannot call into the activity afterwards.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceK9C5ParameterSet_ViewBinding implements Unbinder {
  private ActivityDeviceK9C5ParameterSet target;

  /**
   * Kept separately so unbind can remove the click listener after the activity's field has been
   * nulled.
   */
  private View buttonOkParameterView;

  @UiThread
  public ActivityDeviceK9C5ParameterSet_ViewBinding(ActivityDeviceK9C5ParameterSet target,
      View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.editTextTemperature = Utils.findRequiredViewAsType(source, R.id.editTextTemperature, "field 'editTextTemperature'", EditText.class);
    target.editTextHumidity = Utils.findRequiredViewAsType(source, R.id.editTextHumidity, "field 'editTextHumidity'", EditText.class);
    target.editTextPm = Utils.findRequiredViewAsType(source, R.id.editTextPm25, "field 'editTextPm'", EditText.class);
    target.editTextCh2o = Utils.findRequiredViewAsType(source, R.id.editTextCh2o, "field 'editTextCh2o'", EditText.class);
    target.editTextCo2 = Utils.findRequiredViewAsType(source, R.id.editTextCo2, "field 'editTextCo2'", EditText.class);
    target.editTextTvoc = Utils.findRequiredViewAsType(source, R.id.editTextTvoc, "field 'editTextTvoc'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler. The message names both so a missing
    // view is easy to trace.
    view = Utils.findRequiredView(source, R.id.buttonOkParameter, "field 'buttonOkParameter' and method 'onButtonOkParameterClicked'");
    target.buttonOkParameter = Utils.castView(view, R.id.buttonOkParameter, "field 'buttonOkParameter'", Button.class);
    buttonOkParameterView = view;
    // Butter Knife's debouncing listener ignores repeat taps arriving in quick succession, so a
    // fast double tap does not run the save chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls through the constructor parameter, not this.target. Nulling the field in unbind
        // therefore does not stop it, which is why the listener is removed there.
        target.onButtonOkParameterClicked();
      }
    });
    target.switchPm25 = Utils.findRequiredViewAsType(source, R.id.switchPm25, "field 'switchPm25'", SwitchCompat.class);
    target.switchCh2o = Utils.findRequiredViewAsType(source, R.id.switchCh2o, "field 'switchCh2o'", SwitchCompat.class);
    target.switchCo2 = Utils.findRequiredViewAsType(source, R.id.switchCo2, "field 'switchCo2'", SwitchCompat.class);
    target.switchTvoc = Utils.findRequiredViewAsType(source, R.id.switchTvoc, "field 'switchTvoc'", SwitchCompat.class);
    target.switchTemperature = Utils.findRequiredViewAsType(source, R.id.switchTemperature, "field 'switchTemperature'", SwitchCompat.class);
    target.switchHumidity = Utils.findRequiredViewAsType(source, R.id.switchHumidity, "field 'switchHumidity'", SwitchCompat.class);
    target.parameterSetLinearlayout = Utils.findRequiredViewAsType(source, R.id.parameterSetLinearlayout, "field 'parameterSetLinearlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceK9C5ParameterSet target = this.target;
    // Guards against clearing twice; a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.editTextTemperature = null;
    target.editTextHumidity = null;
    target.editTextPm = null;
    target.editTextCh2o = null;
    target.editTextCo2 = null;
    target.editTextTvoc = null;
    target.buttonOkParameter = null;
    target.switchPm25 = null;
    target.switchCh2o = null;
    target.switchCo2 = null;
    target.switchTvoc = null;
    target.switchTemperature = null;
    target.switchHumidity = null;
    target.parameterSetLinearlayout = null;

    // Detaching the listener drops the reference the anonymous class holds to the activity.
    buttonOkParameterView.setOnClickListener(null);
    buttonOkParameterView = null;
  }
}
