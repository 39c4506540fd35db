/*
 * Connects ActivityAppSmsInputCodePage to its layout. The constructor fills the toolbar, phone
 * label, code field, timer label, resend group and OK button fields. It also attaches debounced
 * click listeners that call onButtonOkClick and onButtonRetryClick. unbind may run only once; it
 * nulls the fields, detaches both listeners and drops the activity reference.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppSmsInputCodePage_ViewBinding implements Unbinder {
  private ActivityAppSmsInputCodePage target;

  private View viewButtonOk;

  /**
   * The resend button has no field in the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View viewButtonRetry;

  @UiThread
  public ActivityAppSmsInputCodePage_ViewBinding(final ActivityAppSmsInputCodePage target,
      View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.mTextViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'mTextViewPhone'", TextView.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.editTextCode, "field 'mEditTextCode'", EditText.class);
    target.mTextViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'mTextViewTimer'", TextView.class);
    target.mRetryViewGroup = Utils.findRequiredViewAsType(source, R.id.retryViewGroup, "field 'mRetryViewGroup'", LinearLayout.class);
    // One lookup serves both the field and the click handler; the description names both, so a
    // missing view reports every use of it.
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'mButtonOk' and method 'onButtonOkClick'");
    target.mButtonOk = Utils.castView(view, R.id.buttonOk, "field 'mButtonOk'", Button.class);
    viewButtonOk = view;
    // The debouncing listener ignores repeat taps that arrive before its re-enable, posted to the
    // main thread, has run. This limits duplicate verify requests from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonOkClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRetry, "method 'onButtonRetryClick'");
    viewButtonRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonRetryClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppSmsInputCodePage target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener views after they
    // were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.mTextViewPhone = null;
    target.mEditTextCode = null;
    target.mTextViewTimer = null;
    target.mRetryViewGroup = null;
    target.mButtonOk = null;

    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
  }
}
