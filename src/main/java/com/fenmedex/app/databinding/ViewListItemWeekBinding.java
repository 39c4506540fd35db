/*
 * Holds a CheckedTextView root in a public field that getRoot returns, null until a caller assigns
 * it.
 */
package com.fenmedex.app.databinding;

import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewListItemWeekBinding implements ViewBinding {
  public CheckedTextView rootView;

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }
}
