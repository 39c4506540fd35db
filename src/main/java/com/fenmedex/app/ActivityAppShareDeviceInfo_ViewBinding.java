/*
 * Wires ActivityAppShareDeviceInfo's views through Butter Knife. The constructor looks up the
 * add-share TextView, the RecyclerView and the no-share-people TextView in the given root view and
 * stores them in the activity's fields. It also routes debounced clicks on the add-share view to
 * the activity's OnClickListener method. unbind reverses this exactly once, clearing those fields
 * and removing the click listener.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityAppShareDeviceInfo_ViewBinding implements Unbinder {
  private ActivityAppShareDeviceInfo target;

  /**
   * Kept only so unbind can detach the click listener that the constructor installed.
   */
  private View viewAddShareDevice;

  @UiThread
  public ActivityAppShareDeviceInfo_ViewBinding(final ActivityAppShareDeviceInfo target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.AddShareDevice, "field 'addsharedevice' and method 'OnClickListener'");
    target.addsharedevice = Utils.castView(view, R.id.AddShareDevice, "field 'addsharedevice'", TextView.class);
    viewAddShareDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoSharePeople = Utils.findRequiredViewAsType(source, R.id.NoSharePeople, "field 'mNoSharePeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAppShareDeviceInfo target = this.target;
    // A second unbind throws rather than doing nothing, because the target reference is nulled
    // just below and the listener view after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addsharedevice = null;
    target.mRecyclerView = null;
    target.mNoSharePeople = null;

    viewAddShareDevice.setOnClickListener(null);
    viewAddShareDevice = null;
  }
}
