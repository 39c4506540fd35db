/*
 * Satisfies ViewBinding with a single public, non-final RelativeLayout field; getRoot returns
 * whatever that field holds when called.
 */
package com.fenmedex.app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityAppPetC1CameraLiveViewLandScapeBinding implements ViewBinding {
  @NonNull
  public RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
