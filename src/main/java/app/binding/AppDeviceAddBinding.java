/*
 * Inflates the activity_app_device_add layout and turns its ten child views into final typed
 * fields on one holder. Both inflate overloads lead to bind, which looks up each ID in a fixed
 * order. It builds the holder only when every view is present and otherwise throws. The fields are
 * set once in the constructor and never reassigned, and getRoot returns the LinearLayout root for
 * display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Binds activity_app_device_add. All ten views must exist below the LinearLayout root, or bind
 * throws, naming the first one missing in lookup order.
 */
public final class AppDeviceAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final EditText locationEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText snEdit;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views exactly as given and checks nothing, so building one directly skips bind's
   * lookups. The parameters put header before layoutBottom, the reverse of the order bind looks
   * them up in.
   */
  public AppDeviceAddBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull EditText locationEdit, @NonNull EditText nameEdit, @NonNull EditText passwordEdit,
      @NonNull EditText snEdit, @NonNull LinearLayout header, @NonNull LinearLayout layoutBottom,
      @NonNull ImageView addImage,
      @NonNull ImageView clearImage, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.locationEdit = locationEdit;
    this.nameEdit = nameEdit;
    this.passwordEdit = passwordEdit;
    this.snEdit = snEdit;
    this.header = header;
    this.layoutBottom = layoutBottom;
    this.addImage = addImage;
    this.clearImage = clearImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the root has no layout params from a container and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for parent's
    // type without adding the view, so the explicit addView below is the only attach point. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_app_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDeviceAddBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block, and each step assigns it before its lookup, so
    // after any break it still holds the ID that came back null.
    missingId: {
      id = R.id.button_add;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.edit_device_location;
      EditText locationEdit = ViewBindings.findChildViewById(rootView, id);
      if (locationEdit == null) {
        break missingId;
      }

      id = R.id.edit_device_name;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.edit_device_passwd;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.edit_device_sn;
      EditText snEdit = ViewBindings.findChildViewById(rootView, id);
      if (snEdit == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_add;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.image_clear;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the root to be a
      // LinearLayout, and any other root type throws ClassCastException here instead of the
      // missing-view error.
      return new AppDeviceAddBinding((LinearLayout) rootView, addButton, locationEdit, nameEdit,
          passwordEdit, snEdit, header, layoutBottom, addImage, clearImage, toolbar);
    }
    // getResourceName turns the failed integer ID into its package:type/entry name, so a missing
    // edit_device_name gives a message ending in id/edit_device_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
