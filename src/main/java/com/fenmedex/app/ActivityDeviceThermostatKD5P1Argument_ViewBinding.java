/*
 * Connects ActivityDeviceThermostatKD5P1Argument to its layout: the constructor stores the
 * required list view in mListView and routes Done button clicks to onClick through a debouncing
 * listener, and unbind undoes both.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatKD5P1Argument_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatKD5P1Argument target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewButtonDone;

  @UiThread
  public ActivityDeviceThermostatKD5P1Argument_ViewBinding(final ActivityDeviceThermostatKD5P1Argument target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.buttonDone, "method 'onClick'");
    viewButtonDone = view;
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
    ActivityDeviceThermostatKD5P1Argument target = this.target;
    // A second unbind call fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    viewButtonDone.setOnClickListener(null);
    viewButtonDone = null;
  }
}
