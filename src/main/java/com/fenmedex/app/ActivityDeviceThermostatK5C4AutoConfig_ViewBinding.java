/*
 * Wires the auto-config activity to its layout: the constructor finds the three lists, the Done
 * button and the tab layout in source, stores them in the activity's fields and routes Done clicks
 * to onButtonDone. unbind clears those fields and removes the click listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatK5C4AutoConfig_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatK5C4AutoConfig target;

  private View buttonDoneView;

  @UiThread
  public ActivityDeviceThermostatK5C4AutoConfig_ViewBinding(final ActivityDeviceThermostatK5C4AutoConfig
      target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is absent or the view has the wrong type, naming the field
    // in the message.
    target.mListView1 = Utils.findRequiredViewAsType(source, R.id.listView1, "field 'mListView1'", ListView.class);
    target.mListView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'mListView2'", ListView.class);
    target.mListView3 = Utils.findRequiredViewAsType(source, R.id.listView3, "field 'mListView3'", ListView.class);
    view = Utils.findRequiredView(source, R.id.buttonDone, "field 'mButtonDone' and method 'onButtonDone'");
    target.mButtonDone = Utils.castView(view, R.id.buttonDone, "field 'mButtonDone'", Button.class);
    buttonDoneView = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap does not call
    // onButtonDone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDone();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatK5C4AutoConfig target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView1 = null;
    target.mListView2 = null;
    target.mListView3 = null;
    target.mButtonDone = null;
    target.mTabLayout = null;

    // Removing the listener from the stored button view leaves the button with no listener that
    // refers to the activity.
    buttonDoneView.setOnClickListener(null);
    buttonDoneView = null;
  }
}
