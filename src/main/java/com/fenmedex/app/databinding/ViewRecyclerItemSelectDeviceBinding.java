/*
 * Wraps a ConstraintLayout root for ViewBinding: the field is assigned from outside, and getRoot
 * returns it with its ConstraintLayout type intact.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemSelectDeviceBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
