/*
 * Carries a ConstraintLayout root in the public rootView field; getRoot returns that field typed
 * as ConstraintLayout, satisfying ViewBinding without any lookup.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemPowerOfMemoryBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
