/*
 * Binds ActivityDeviceThermostatSetPower. It looks up the required editPower and buttonOk views,
 * assigns them to the target's fields, and wires a debounced click listener on buttonOk to
 * onButtonOkClicked. unbind nulls the fields and detaches the listener, and it throws if called a
 * second time.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatSetPower_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatSetPower target;

  private View viewButtonOk;

  @UiThread
  public ActivityDeviceThermostatSetPower_ViewBinding(
      final ActivityDeviceThermostatSetPower target, View source) {
    this.target = target;

    View view;
    target.mEditPower = Utils.findRequiredViewAsType(source, R.id.editPower, "field 'mEditPower'", EditText.class);
    // The same buttonOk view is both the field and the click source, so it is found once and cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'mButtonOk' and method 'onButtonOkClicked'");
    target.mButtonOk = Utils.castView(view, R.id.buttonOk, "field 'mButtonOk'", Button.class);
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonOkClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatSetPower target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPower = null;
    target.mButtonOk = null;

    // viewButtonOk is kept separately because the target's field is nulled above.
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
