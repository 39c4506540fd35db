/*
 * Wraps a SwipeLayout root in an assignable field; getRoot returns it, typed as SwipeLayout, for
 * ViewBinding.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

public final class ViewSmartConfig3V2TimerItemBinding implements ViewBinding {
  @NonNull
  public SwipeLayout rootView;

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }
}
