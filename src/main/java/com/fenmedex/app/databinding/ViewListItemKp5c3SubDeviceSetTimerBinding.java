/*
 * getRoot returns the SwipeLayout held in the public rootView field, null until a caller assigns
 * it.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;

public final class ViewListItemKp5c3SubDeviceSetTimerBinding implements ViewBinding {
  public SwipeLayout rootView;

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }
}
