/*
 * Exposes a public, mutable CheckableLayout field as the root; getRoot returns it, which is null
 * until assigned.
 */
package com.fenmedex.app.databinding;

import androidx.viewbinding.ViewBinding;

import com.fenmedex.app.widget.CheckableLayout;

public final class ActivityAddRoomListviewItemBinding implements ViewBinding {
  public CheckableLayout rootView;

  @Override
  public CheckableLayout getRoot() {
    return rootView;
  }
}
