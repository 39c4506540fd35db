/*
 * getRoot returns the SwipeLayout in the public rootView field, which is null until it is
 * assigned.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

public final class ViewListTimerBinding implements ViewBinding {
  public SwipeLayout rootView;

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }
}
