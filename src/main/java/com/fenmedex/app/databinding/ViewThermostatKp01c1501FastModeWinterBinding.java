/*
 * Holds a LinearLayout in the public, non-final rootView field and returns it from getRoot for
 * ViewBinding.
 */
package com.fenmedex.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewThermostatKp01c1501FastModeWinterBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
