/*
 * Wraps a CheckedTextView root: getRoot returns the public rootView field, null until a caller
 * assigns it.
 */
package com.fenmedex.app.databinding;

import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewListItemSingleChoiceBinding implements ViewBinding {
  public CheckedTextView rootView;

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }
}
