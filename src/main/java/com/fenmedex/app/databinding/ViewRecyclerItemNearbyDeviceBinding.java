/*
 * Holds a CardView root in the assignable rootView field and returns it, typed as CardView, from
 * the ViewBinding getRoot method.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemNearbyDeviceBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
