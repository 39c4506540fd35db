/*
 * Binds the toolbar and the list of the ActivityAddRoom layout to its fields, and clears them on
 * unbind.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityAddRoom_ViewBinding implements Unbinder {
  private ActivityAddRoom target;

  @UiThread
  public ActivityAddRoom_ViewBinding(ActivityAddRoom target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddRoom target = this.target;
    // Clearing target first means a second call fails here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.listView = null;
  }
}
