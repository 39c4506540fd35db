/*
 * Binds the FragmentConfigNewDevice layout: the constructor looks up six views by id into the
 * fragment's @BindView fields and sends clicks on buttonConfig to the fragment's no-argument
 * onClick(). unbind() clears those fields and the listener, once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentConfigNewDevice_ViewBinding implements Unbinder {
  private FragmentConfigNewDevice target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been nulled.
   */
  private View viewButtonConfig;

  @UiThread
  public FragmentConfigNewDevice_ViewBinding(final FragmentConfigNewDevice target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception quoting the field if the id is absent or the view has
    // another type, so a binding that returns normally has set all six fields.
    target.mInputLayoutSSID = Utils.findRequiredViewAsType(source, R.id.inputLayoutSSID, "field 'mInputLayoutSSID'", TextInputLayout.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mSwitchChoose = Utils.findRequiredViewAsType(source, R.id.switchChoose, "field 'mSwitchChoose'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.buttonConfig, "field 'mButtonConfig' and method 'onClick'");
    target.mButtonConfig = Utils.castView(view, R.id.buttonConfig, "field 'mButtonConfig'", Button.class);
    viewButtonConfig = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, so a
    // single double tap does not both start and stop a run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mProgressBarConfig = Utils.findRequiredViewAsType(source, R.id.progressBarConfig, "field 'mProgressBarConfig'", ProgressBar.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentConfigNewDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputLayoutSSID = null;
    target.mPassword = null;
    target.mSwitchChoose = null;
    target.mButtonConfig = null;
    target.mProgressBarConfig = null;
    target.mTimer = null;

    viewButtonConfig.setOnClickListener(null);
    viewButtonConfig = null;
  }
}
