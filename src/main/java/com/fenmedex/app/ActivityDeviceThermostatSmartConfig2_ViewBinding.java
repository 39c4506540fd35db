/*
 * Binds mListView and mButtonDone of ActivityDeviceThermostatSmartConfig2 and routes debounced
 * Done clicks to its onClick. unbind clears both fields and the listener and may be called only
 * once.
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

public class ActivityDeviceThermostatSmartConfig2_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatSmartConfig2 target;

  private View viewButtonDone;

  @UiThread
  public ActivityDeviceThermostatSmartConfig2_ViewBinding(final ActivityDeviceThermostatSmartConfig2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'mButtonDone' and method 'onClick'");
    target.mButtonDone = Utils.castView(view, R.id.buttonDone, "field 'mButtonDone'", Button.class);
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
    ActivityDeviceThermostatSmartConfig2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mButtonDone = null;

    // Detaching the listener drops the button's last reference back to the target.
    viewButtonDone.setOnClickListener(null);
    viewButtonDone = null;
  }
}
