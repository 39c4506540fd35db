/*
 * Binds view_kp5c3_sub_device_timer_add, whose LinearLayout root holds one required ImageButton:
 * inflate builds the tree from that layout and calls bind, which finds the button and constructs
 * the binding or throws naming the missing id.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewKp5c3SubDeviceTimerAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButtonAdd;

  public ViewKp5c3SubDeviceTimerAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButtonAdd) {
    this.rootView = rootView;
    this.imageButtonAdd = imageButtonAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKp5c3SubDeviceTimerAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKp5c3SubDeviceTimerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // keeping the returned view the new root; attachment happens through addView below.
    View root = inflater.inflate(R.layout.view_kp5c3_sub_device_timer_add, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKp5c3SubDeviceTimerAddBinding bind(@NonNull View rootView) {
    int id = R.id.imageButtonAdd;
    ImageButton imageButtonAdd = ViewBindings.findChildViewById(rootView, id);
    // With only one child to resolve, no labelled block is needed and the error is thrown directly
    // with the name of imageButtonAdd's id.
    if (imageButtonAdd == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's root is not a LinearLayout.
    return new ViewKp5c3SubDeviceTimerAddBinding((LinearLayout) rootView, imageButtonAdd);
  }
}
