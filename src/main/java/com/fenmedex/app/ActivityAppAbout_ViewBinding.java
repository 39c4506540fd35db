/*
 * Wires an ActivityAppAbout to its layout. The constructor finds two text views under the source
 * view and stores them in the activity's fields. It then routes clicks on two buttons to the
 * activity's handlers. unbind undoes all of this, so the constructor must run first and unbind may
 * run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppAbout_ViewBinding implements Unbinder {
  private ActivityAppAbout target;

  /**
   * Kept only so unbind can detach the disclaimer button's click listener, because the activity
   * has no field for this button.
   */
  private View viewDisclaimer;

  private View viewPrivacyPolicy;

  @UiThread
  public ActivityAppAbout_ViewBinding(final ActivityAppAbout target, View source) {
    this.target = target;

    View view;
    target.mTextVersionName = Utils.findRequiredViewAsType(source, R.id.textVersionName, "field 'mTextVersionName'", TextView.class);
    target.mTextViewURL = Utils.findRequiredViewAsType(source, R.id.textViewURL, "field 'mTextViewURL'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonDisclaimer, "method 'onButtonDisclaimerClick'");
    viewDisclaimer = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so the handler does not run twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonDisclaimerClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonPrivacyPolicy, "method 'onButtonPrivacyPolicyClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonPrivacyPolicyClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppAbout target = this.target;
    // A second call finds target already null and throws, so every binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextVersionName = null;
    target.mTextViewURL = null;

    // Clearing the listeners drops the anonymous classes that capture the activity, so the buttons
    // no longer reference it.
    viewDisclaimer.setOnClickListener(null);
    viewDisclaimer = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
