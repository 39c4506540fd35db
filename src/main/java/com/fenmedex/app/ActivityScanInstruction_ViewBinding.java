/*
 * Connects ActivityScanInstruction's toolbar field, and sends debounced clicks on
 * buttonEnerateQRCodes to onViewClicked. The button has no field on the activity, so the binding
 * keeps the view itself for unbind to detach its listener. unbind throws if called twice.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityScanInstruction_ViewBinding implements Unbinder {
  private ActivityScanInstruction target;

  private View viewButtonGenerateQrCodes;

  @UiThread
  public ActivityScanInstruction_ViewBinding(final ActivityScanInstruction target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tb'", Toolbar.class);
    // The button is described only as a method binding, because the activity declares no field for
    // it.
    view = Utils.findRequiredView(source, R.id.buttonEnerateQRCodes, "method 'onViewClicked'");
    viewButtonGenerateQrCodes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityScanInstruction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;

    viewButtonGenerateQrCodes.setOnClickListener(null);
    viewButtonGenerateQrCodes = null;
  }
}
