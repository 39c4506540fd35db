/*
 * Wraps a TextView root: getRoot returns the public rootView field, which is null until it is
 * assigned.
 */
package com.fenmedex.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewListItemLocationBinding implements ViewBinding {
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
