/*
 * Carries a ConstraintLayout root for ViewBinding; getRoot returns the rootView field, which
 * callers set directly, typed as ConstraintLayout rather than View.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemSubDeviceBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
