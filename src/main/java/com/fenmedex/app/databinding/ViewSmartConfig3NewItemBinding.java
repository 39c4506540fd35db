/*
 * Holds a SwipeLayout from the daimajia swipe library in the public rootView field and returns it
 * from getRoot.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

public final class ViewSmartConfig3NewItemBinding implements ViewBinding {
  @NonNull
  public SwipeLayout rootView;

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }
}
