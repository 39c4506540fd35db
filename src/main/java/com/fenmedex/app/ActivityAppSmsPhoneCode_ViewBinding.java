/*
 * Binds the views and click handlers of ActivityAppSmsPhoneCode by id and releases them on unbind.
 * The constructor fills the activity's five view fields and attaches debouncing listeners that
 * call OnCodeClick and onDoneClick; unbind nulls those fields and detaches both listeners, and may
 * run only once per binding.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppSmsPhoneCode_ViewBinding implements Unbinder {
  private ActivityAppSmsPhoneCode target;

  /**
   * Kept so unbind can detach the listener set on the code button; viewPhoneSignIn plays the same
   * role for the sign-in button.
   */
  private View viewCode;

  private View viewPhoneSignIn;

  @UiThread
  public ActivityAppSmsPhoneCode_ViewBinding(final ActivityAppSmsPhoneCode target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mEditPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code, "field 'mButtonCode' and method 'OnCodeClick'");
    target.mButtonCode = Utils.castView(view, R.id.code, "field 'mButtonCode'", Button.class);
    viewCode = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCodeClick();
      }
    });
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'mEditTextCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phoneSignInButton, "field 'mButtonOK' and method 'onDoneClick'");
    target.mButtonOK = Utils.castView(view, R.id.phoneSignInButton, "field 'mButtonOK'", Button.class);
    viewPhoneSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppSmsPhoneCode target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.mEditPhone = null;
    target.mButtonCode = null;
    target.mEditTextCode = null;
    target.mButtonOK = null;

    viewCode.setOnClickListener(null);
    viewCode = null;
    viewPhoneSignIn.setOnClickListener(null);
    viewPhoneSignIn = null;
  }
}
