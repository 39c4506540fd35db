/*
 * Looks up the toolbar, list and image views of ActivitySinglePlantsDeviceSetTimer by id and
 * stores them in its fields; unbind clears them and throws if called a second time.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivitySinglePlantsDeviceSetTimer_ViewBinding implements Unbinder {
  private ActivitySinglePlantsDeviceSetTimer target;

  @UiThread
  public ActivitySinglePlantsDeviceSetTimer_ViewBinding(ActivitySinglePlantsDeviceSetTimer target,
      View source) {
    this.target = target;

    // A view that is missing or not of the expected type stops binding with an exception naming
    // the field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field \'mImage\'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field \'mListView\'", ListView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field \'tb\'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySinglePlantsDeviceSetTimer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mListView = null;
    target.tb = null;
  }
}
