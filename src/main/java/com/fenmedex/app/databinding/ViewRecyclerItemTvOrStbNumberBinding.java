/*
 * Stores a ConstraintLayout root that callers assign directly; getRoot returns it unchanged,
 * giving ViewBinding users a ConstraintLayout-typed root.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemTvOrStbNumberBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
