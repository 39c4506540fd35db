/*
 * Binds the view_dialog_select_main_or_sub layout, a LinearLayout root with two MaterialButton
 * children for the main-device and sub-device choices. Callers either inflate the layout,
 * optionally attaching it to a parent, or pass an existing view to bind; both paths end in bind,
 * which fails fast with a named ID if either button is absent.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewDialogSelectMainOrSubBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton textMainDevice;

  @NonNull
  public final MaterialButton textSubDevice;

  public ViewDialogSelectMainOrSubBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton textMainDevice, @NonNull MaterialButton textSubDevice) {
    this.rootView = rootView;
    this.textMainDevice = textMainDevice;
    this.textSubDevice = textSubDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogSelectMainOrSubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params stay unresolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogSelectMainOrSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the explicit addView below does the attaching;
    // requesting attachment with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_dialog_select_main_or_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogSelectMainOrSubBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view, so a missing one is named in the exception.
    int id;
    // textMainDevice is checked first, so it is the ID reported when both buttons are missing.
    missingId: {
      id = R.id.textMainDevice;
      MaterialButton textMainDevice = ViewBindings.findChildViewById(rootView, id);
      if (textMainDevice == null) {
        break missingId;
      }

      id = R.id.textSubDevice;
      MaterialButton textSubDevice = ViewBindings.findChildViewById(rootView, id);
      if (textSubDevice == null) {
        break missingId;
      }

      // Requires the passed root to be a LinearLayout; any other view type raises
      // ClassCastException.
      return new ViewDialogSelectMainOrSubBinding((LinearLayout) rootView, textMainDevice,
          textSubDevice);
    }
    // The resource name of the failed ID is put into the exception message to make the missing
    // view identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
