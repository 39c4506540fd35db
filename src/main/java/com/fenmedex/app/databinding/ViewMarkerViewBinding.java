/*
 * Wraps a RelativeLayout root: getRoot returns the public rootView field, null until it is
 * assigned.
 */
package com.fenmedex.app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewMarkerViewBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
