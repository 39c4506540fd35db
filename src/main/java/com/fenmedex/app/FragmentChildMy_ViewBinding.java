/*
 * Holds the ButterKnife view lookups for FragmentChildMy. The constructor finds the recycler view
 * and swipe layout in the given root, fails if either is missing or of the wrong type, and assigns
 * them to the fragment; unbind nulls both fields.
 */
package com.fenmedex.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentChildMy_ViewBinding implements Unbinder {
  private FragmentChildMy target;

  @UiThread
  public FragmentChildMy_ViewBinding(FragmentChildMy target, View source) {
    this.target = target;

    target.fragmentMyRecylerView = Utils.findRequiredViewAsType(source, R.id.fragment_my_recylerView, "field 'fragmentMyRecylerView'", RecyclerView.class);
    target.MySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.MySwipeRefreshLayout, "field 'MySwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChildMy target = this.target;
    // A second unbind call throws, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentMyRecylerView = null;
    target.MySwipeRefreshLayout = null;
  }
}
