/*
 * Connects the advanced-config activity to its layout: the constructor finds the list and Done
 * button in source, stores them in the activity's fields and routes Done clicks to onClick, while
 * unbind undoes all of this.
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

public class ActivityDeviceThermostatK5C4AdvancedConfig_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatK5C4AdvancedConfig target;

  private View buttonDoneView;

  @UiThread
  public ActivityDeviceThermostatK5C4AdvancedConfig_ViewBinding(final ActivityDeviceThermostatK5C4AdvancedConfig
      target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    // Required lookups throw if the id is not in the layout, so the activity cannot run with a
    // null list or button.
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'mButtonDone' and method 'onClick'");
    target.mButtonDone = Utils.castView(view, R.id.buttonDone, "field 'mButtonDone'", Button.class);
    buttonDoneView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatK5C4AdvancedConfig target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mButtonDone = null;

    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
  }
}
