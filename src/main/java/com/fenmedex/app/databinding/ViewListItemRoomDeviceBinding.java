/*
 * getRoot returns the CheckableLayout kept in the public rootView field; it is null until a caller
 * assigns it.
 */
package com.fenmedex.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenmedex.app.widget.CheckableLayout;

public final class ViewListItemRoomDeviceBinding implements ViewBinding {
  public CheckableLayout rootView;

  @Override
  @NonNull
  public CheckableLayout getRoot() {
    return rootView;
  }
}
