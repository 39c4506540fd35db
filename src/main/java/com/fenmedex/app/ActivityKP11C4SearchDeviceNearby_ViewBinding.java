/*
 * Wires ActivityKP11C4SearchDeviceNearby's toolbar, device list, scan area and scan image from a
 * source view, and sends debounced clicks on the scan area to onScanClicked. unbind clears those
 * four fields and the listener, and it throws if called a second time.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityKP11C4SearchDeviceNearby_ViewBinding implements Unbinder {
  private ActivityKP11C4SearchDeviceNearby target;

  /**
   * The scan area view is kept here so unbind can remove its click listener after the scanDevice
   * field has been nulled.
   */
  private View viewScanDevice;

  @UiThread
  public ActivityKP11C4SearchDeviceNearby_ViewBinding(final ActivityKP11C4SearchDeviceNearby target,
      View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.deviceFindList = Utils.findRequiredViewAsType(source, R.id.deviceFindList, "field 'deviceFindList'", RecyclerView.class);
    // Throws an exception naming scanDevice and onScanClicked if the layout has no scan_device
    // view.
    view = Utils.findRequiredView(source, R.id.scan_device, "field 'scanDevice' and method 'onScanClicked'");
    target.scanDevice = Utils.castView(view, R.id.scan_device, "field 'scanDevice'", LinearLayout.class);
    viewScanDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanClicked();
      }
    });
    target.scanDeviceImageView = Utils.findRequiredViewAsType(source, R.id.scanDeviceImageView, "field 'scanDeviceImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityKP11C4SearchDeviceNearby target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated unbind throws at the check above.
    this.target = null;

    target.tb = null;
    target.deviceFindList = null;
    target.scanDevice = null;
    target.scanDeviceImageView = null;

    viewScanDevice.setOnClickListener(null);
    viewScanDevice = null;
  }
}
