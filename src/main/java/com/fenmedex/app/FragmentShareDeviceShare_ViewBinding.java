/*
 * Finds the fragment's three views by id in the inflated layout, assigns them to its
 * package-visible fields, and clears them on unbind. The constructor needs each view to exist with
 * the expected type, as findRequiredViewAsType demands.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentShareDeviceShare_ViewBinding implements Unbinder {
  private FragmentShareDeviceShare target;

  @UiThread
  public FragmentShareDeviceShare_ViewBinding(FragmentShareDeviceShare target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDeviceText = Utils.findRequiredViewAsType(source, R.id.NoDeviceText, "field 'mNoDeviceText'", TextView.class);
    target.popuView = Utils.findRequiredViewAsType(source, R.id.popupview, "field 'popuView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShareDeviceShare target = this.target;
    // target is cleared first, so a second unbind fails this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoDeviceText = null;
    target.popuView = null;
  }
}
