/*
 * Keeps a ConstraintLayout in the public rootView field and returns it from getRoot, with the
 * return type narrowed from View to ConstraintLayout.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemTvOrStbMenuBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
