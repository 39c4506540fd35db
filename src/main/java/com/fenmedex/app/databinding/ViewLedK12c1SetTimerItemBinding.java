/*
 * Exposes a SwipeLayout root through getRoot; the public rootView field is null until some caller
 * assigns it.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

public final class ViewLedK12c1SetTimerItemBinding implements ViewBinding {
  public SwipeLayout rootView;

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }
}
