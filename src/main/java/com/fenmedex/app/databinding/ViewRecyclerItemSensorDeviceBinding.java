/*
 * Stores a ConstraintLayout in the non-final rootView field; getRoot returns that reference as is,
 * narrowing the ViewBinding return type to ConstraintLayout.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemSensorDeviceBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
