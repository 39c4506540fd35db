/*
 * Wraps a LinearLayout root for ViewBinding; rootView is public and non-final, and getRoot simply
 * returns its present value.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewRecyclerItemMsgBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
