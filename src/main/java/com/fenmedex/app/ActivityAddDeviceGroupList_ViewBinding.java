/*
 * Binds the group device list screen: the list view and the complete button are stored on the
 * activity. The button's view gets a debouncing listener that forwards clicks, with the clicked
 * view, to OnClick. unbind, which may run only once, clears both fields and removes the listener.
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

public class ActivityAddDeviceGroupList_ViewBinding implements Unbinder {
  private ActivityAddDeviceGroupList target;

  /**
   * Held so that unbind can still detach the listener after the target's button field has been
   * cleared.
   */
  private View completeView;

  @UiThread
  public ActivityAddDeviceGroupList_ViewBinding(final ActivityAddDeviceGroupList target,
      View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'OnClick'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAddDeviceGroupList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.complete = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
