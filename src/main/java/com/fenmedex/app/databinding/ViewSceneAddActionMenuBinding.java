/*
 * Binds the view_scene_add_action_menu layout, a LinearLayout root with three MaterialButton
 * children, to final typed fields. Both inflate overloads create the layout and then pass its root
 * to bind, which callers may also use on a root they already hold. bind resolves the children by
 * id in a fixed order and either builds the binding or throws, so a returned binding never has a
 * null field.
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

public final class ViewSceneAddActionMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the child with id text_add_device; the other two buttons come from text_add_timer
   * and text_cancel.
   */
  @NonNull
  public final MaterialButton addDeviceButton;

  @NonNull
  public final MaterialButton addTimerButton;

  @NonNull
  public final MaterialButton cancelButton;

  public ViewSceneAddActionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addDeviceButton, @NonNull MaterialButton addTimerButton,
      @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.addDeviceButton = addDeviceButton;
    this.addTimerButton = addTimerButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSceneAddActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSceneAddActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's own root, which bind needs;
    // passing true would return parent instead.
    View root = inflater.inflate(R.layout.view_scene_add_action_menu, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSceneAddActionMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from this block skips the constructor, and id still holds the id that failed.
    missingId: {
      id = R.id.text_add_device;
      MaterialButton addDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceButton == null) {
        break missingId;
      }

      id = R.id.text_add_timer;
      MaterialButton addTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (addTimerButton == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other type makes this cast throw
      // ClassCastException.
      return new ViewSceneAddActionMenuBinding((LinearLayout) rootView, addDeviceButton,
          addTimerButton, cancelButton);
    }
    // If the first two buttons are found but text_cancel is not, id equals R.id.text_cancel here,
    // so the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
