/*
 * Binds the FragmentConfigDeviceWifi layout to that fragment's fields and click handler. The
 * constructor looks up each view by id in the given root and stores it on the target. Clicks on
 * five views all go to the target's single onViewClicked(View), which has to tell them apart by
 * the view passed in. unbind() reverses this once: it nulls the target's fields and detaches the
 * listeners, and the target reference doubles as the bound/unbound flag.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentConfigDeviceWifi_ViewBinding implements Unbinder {
  private FragmentConfigDeviceWifi target;

  /**
   * Each clickable view is kept here, apart from any target field, so unbind can still detach its
   * listener after the target's fields are cleared; ConfigHelp and buttonScanConfig have no target
   * field at all, only a listener.
   */
  private View viewChangeWifi;

  private View viewButtonConfig;

  private View viewFaqConfig;

  private View viewConfigHelp;

  private View viewButtonScanConfig;

  @UiThread
  public FragmentConfigDeviceWifi_ViewBinding(final FragmentConfigDeviceWifi target, View source) {
    this.target = target;

    View view;
    // The Utils lookups throw an exception naming the quoted field or method when the id is
    // missing or the view has another type, so a layout change shows up at bind time rather than
    // on first use.
    target.wifiState = Utils.findRequiredViewAsType(source, R.id.wifiState, "field 'wifiState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.change_wifi, "field 'changeWifi' and method 'onViewClicked'");
    target.changeWifi = Utils.castView(view, R.id.change_wifi, "field 'changeWifi'", Button.class);
    viewChangeWifi = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonConfig, "field 'buttonConfig' and method 'onViewClicked'");
    target.buttonConfig = Utils.castView(view, R.id.buttonConfig, "field 'buttonConfig'", Button.class);
    viewButtonConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.faqConfig, "field 'faqConfig' and method 'onViewClicked'");
    target.faqConfig = Utils.castView(view, R.id.faqConfig, "field 'faqConfig'", TextView.class);
    viewFaqConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.ssid = Utils.findRequiredViewAsType(source, R.id.ssid, "field 'ssid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ConfigHelp, "method 'onViewClicked'");
    viewConfigHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonScanConfig, "method 'onViewClicked'");
    viewButtonScanConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentConfigDeviceWifi target = this.target;
    // Nulling this.target before anything else makes a second unbind fail at this check instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifiState = null;
    target.changeWifi = null;
    target.password = null;
    target.buttonConfig = null;
    target.faqConfig = null;
    target.tips = null;
    target.ssid = null;

    viewChangeWifi.setOnClickListener(null);
    viewChangeWifi = null;
    viewButtonConfig.setOnClickListener(null);
    viewButtonConfig = null;
    viewFaqConfig.setOnClickListener(null);
    viewFaqConfig = null;
    viewConfigHelp.setOnClickListener(null);
    viewConfigHelp = null;
    viewButtonScanConfig.setOnClickListener(null);
    viewButtonScanConfig = null;
  }
}
