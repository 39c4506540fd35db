/*
 * Connects ActivityAppDeviceModify to its layout. The constructor fills four EditText fields from
 * source: old password, new password, repeated new password and device name. Clicks on
 * modifyExistDeviceBtn go to the activity's no-argument onClick through a debouncing listener.
 * unbind clears those fields and the button's listener, and may run only once.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppDeviceModify_ViewBinding implements Unbinder {
  private ActivityAppDeviceModify target;

  /**
   * Only the button is kept, because it is the one view whose listener unbind must remove; the
   * EditTexts only need their target fields nulled.
   */
  private View viewModifyExistDeviceBtn;

  @UiThread
  public ActivityAppDeviceModify_ViewBinding(final ActivityAppDeviceModify target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. It fails if the id is missing or the
    // view is not an EditText.
    target.mExistDeviceOldPasswd = Utils.findRequiredViewAsType(source, R.id.existDeviceOldPasswd, "field 'mExistDeviceOldPasswd'", EditText.class);
    target.mExistDeviceNewpasswd = Utils.findRequiredViewAsType(source, R.id.existDeviceNewPasswd, "field 'mExistDeviceNewpasswd'", EditText.class);
    target.mExistDeviceRenewpasswd = Utils.findRequiredViewAsType(source, R.id.existDeviceReNewPasswd, "field 'mExistDeviceRenewpasswd'", EditText.class);
    target.mInputLayoutDeviceName = Utils.findRequiredViewAsType(source, R.id.inputLayoutDeviceName, "field 'mInputLayoutDeviceName'", EditText.class);
    // The button has no target field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.modifyExistDeviceBtn, "method 'onClick'");
    viewModifyExistDeviceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppDeviceModify target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes a repeated unbind throw at the check above.
    this.target = null;

    target.mExistDeviceOldPasswd = null;
    target.mExistDeviceNewpasswd = null;
    target.mExistDeviceRenewpasswd = null;
    target.mInputLayoutDeviceName = null;

    viewModifyExistDeviceBtn.setOnClickListener(null);
    viewModifyExistDeviceBtn = null;
  }
}
