/*
 * Connects an ActivityDeviceKitchenVentilator to its layout. The constructor finds nine views in
 * source, stores them in the activity's fields, and wires the four buttons to the activity's
 * onClick through debouncing listeners. unbind clears both fields and listeners and may run only
 * once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceKitchenVentilator_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject a second call.
   */
  private ActivityDeviceKitchenVentilator target;

  private View viewButtonClear;

  private View viewButtonLight;

  private View viewButtonFan;

  private View viewButtonPower;

  @UiThread
  public ActivityDeviceKitchenVentilator_ViewBinding(final ActivityDeviceKitchenVentilator target,
      View source) {
    this.target = target;

    View view;
    // The fan label and all four error views must exist as TextViews; a missing id or a different
    // view type fails with an exception naming the field.
    target.mTextViewFan = Utils.findRequiredViewAsType(source, R.id.textViewFan, "field 'mTextViewFan'", TextView.class);
    target.mImageViewError1 = Utils.findRequiredViewAsType(source, R.id.imageViewError1, "field 'mImageViewError1'", TextView.class);
    target.mImageViewError2 = Utils.findRequiredViewAsType(source, R.id.imageViewError2, "field 'mImageViewError2'", TextView.class);
    target.mImageViewError3 = Utils.findRequiredViewAsType(source, R.id.imageViewError3, "field 'mImageViewError3'", TextView.class);
    target.mImageViewError4 = Utils.findRequiredViewAsType(source, R.id.imageViewError4, "field 'mImageViewError4'", TextView.class);
    // Each button view is also kept in a viewButton field, so unbind can detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.buttonLight, "field 'mButtonLight' and method 'onClick'");
    target.mButtonLight = Utils.castView(view, R.id.buttonLight, "field 'mButtonLight'", Button.class);
    viewButtonLight = view;
    // All four listeners forward to target.onClick, which branches on the view id. The debouncing
    // base filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonClear, "field 'mButtonClear' and method 'onClick'");
    target.mButtonClear = Utils.castView(view, R.id.buttonClear, "field 'mButtonClear'", Button.class);
    viewButtonClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonFan, "field 'mButtonFan' and method 'onClick'");
    target.mButtonFan = Utils.castView(view, R.id.buttonFan, "field 'mButtonFan'", Button.class);
    viewButtonFan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPower, "field 'mButtonPower' and method 'onClick'");
    target.mButtonPower = Utils.castView(view, R.id.buttonPower, "field 'mButtonPower'", Button.class);
    viewButtonPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceKitchenVentilator target = this.target;
    // A second call throws rather than touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewFan = null;
    target.mImageViewError1 = null;
    target.mImageViewError2 = null;
    target.mImageViewError3 = null;
    target.mImageViewError4 = null;
    target.mButtonLight = null;
    target.mButtonClear = null;
    target.mButtonFan = null;
    target.mButtonPower = null;

    // Listeners are detached through the saved views, since the activity's button fields were
    // already nulled above.
    viewButtonLight.setOnClickListener(null);
    viewButtonLight = null;
    viewButtonClear.setOnClickListener(null);
    viewButtonClear = null;
    viewButtonFan.setOnClickListener(null);
    viewButtonFan = null;
    viewButtonPower.setOnClickListener(null);
    viewButtonPower = null;
  }
}
