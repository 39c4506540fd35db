/*
 * Looks up the schedule screen's toolbar, list view and message text by id and stores them in the
 * activity's fields; unbind nulls them and throws if called twice. No click handlers are bound
 * here, so unbind has no listeners to detach.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityDeviceThermostatKD5P2SmartConfig3_ViewBinding implements Unbinder {
  private ActivityDeviceThermostatKD5P2SmartConfig3 target;

  @UiThread
  public ActivityDeviceThermostatKD5P2SmartConfig3_ViewBinding(ActivityDeviceThermostatKD5P2SmartConfig3 target,
      View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", Toolbar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mTextMsg = Utils.findRequiredViewAsType(source, R.id.textMsg, "field 'mTextMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDeviceThermostatKD5P2SmartConfig3 target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.mListView = null;
    target.mTextMsg = null;
  }
}
