/*
 * Connects the thermostat argument screen to its layout: the constructor finds the list and the
 * Done button by ID, stores them in the activity's fields, and routes Done clicks to the
 * activity's onClick.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatArgument_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatArgument target;

  private View buttonDoneView;

  @UiThread
  public ActivityDeviceThermostatArgument_ViewBinding(final ActivityDeviceThermostatArgument target,
      View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'mButtonDone' and method 'onClick'");
    target.mButtonDone = Utils.castView(view, R.id.buttonDone, "field 'mButtonDone'", Button.class);
    buttonDoneView = view;
    // The debouncing listener drops a click that follows another too closely, so rapid double taps
    // reach onClick once.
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
    ActivityDeviceThermostatArgument target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mButtonDone = null;

    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
  }
}
