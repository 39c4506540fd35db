/*
 * Binds FragmentShareDeviceAccept's RecyclerView (id recycle) and empty-state TextView (id
 * NoShareDevice), throwing if either view is missing or has the wrong type. unbind nulls both
 * fields, and it throws on a second call because the target is cleared first.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentShareDeviceAccept_ViewBinding implements Unbinder {
  private FragmentShareDeviceAccept target;

  @UiThread
  public FragmentShareDeviceAccept_ViewBinding(FragmentShareDeviceAccept target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoShareDevice = Utils.findRequiredViewAsType(source, R.id.NoShareDevice, "field 'mNoShareDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShareDeviceAccept target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoShareDevice = null;
  }
}
