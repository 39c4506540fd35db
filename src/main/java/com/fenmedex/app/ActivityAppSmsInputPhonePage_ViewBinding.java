/*
 * Binds ActivityAppSmsInputPhonePage's phone field and sends debounced taps on the sign-in button
 * to its no-argument onClick, so the tapped view is not passed on. unbind, allowed only once,
 * clears the field and the button's listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppSmsInputPhonePage_ViewBinding implements Unbinder {
  private ActivityAppSmsInputPhonePage target;

  private View viewPhoneSignInButton;

  @UiThread
  public ActivityAppSmsInputPhonePage_ViewBinding(final ActivityAppSmsInputPhonePage target,
      View source) {
    this.target = target;

    View view;
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'mEditPhone'", EditText.class);
    // The button has no field in the activity. Only its listener is bound, and
    // viewPhoneSignInButton keeps the view so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.phoneSignInButton, "method 'onClick'");
    viewPhoneSignInButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppSmsInputPhonePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditPhone = null;

    viewPhoneSignInButton.setOnClickListener(null);
    viewPhoneSignInButton = null;
  }
}
