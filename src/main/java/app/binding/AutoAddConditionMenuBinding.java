/*
 * Inflates view_auto_add_condition_menu and binds three MaterialButton children found under
 * text_add_device, text_add_timer and text_cancel to addDeviceButton, addTimerButton and
 * cancelButton. Either inflate overload inflates without attaching, adds the root to parent only
 * on request, then calls bind. bind throws a NullPointerException naming the first missing ID.
 */
package app.binding;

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

public final class AutoAddConditionMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton addDeviceButton;

  @NonNull
  public final MaterialButton addTimerButton;

  @NonNull
  public final MaterialButton cancelButton;

  public AutoAddConditionMenuBinding(@NonNull LinearLayout rootView,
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
  public static AutoAddConditionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoAddConditionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_auto_add_condition_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoAddConditionMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run add device, add timer, cancel. When several views are missing, only the first in
    // that order is reported, because each break leaves id at the value of the lookup that failed.
    missingId: {
      id = R.id.text_add_device;
      // findChildViewById's generic result is assigned straight to MaterialButton, so a view of
      // any other class under text_add_device throws ClassCastException here rather than a
      // missing-view error.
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

      // The cast assumes the root is a LinearLayout, and a different root type throws
      // ClassCastException instead.
      return new AutoAddConditionMenuBinding((LinearLayout) rootView, addDeviceButton,
          addTimerButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
