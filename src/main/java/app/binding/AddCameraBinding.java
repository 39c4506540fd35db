/*
 * Binds the add-camera screen layout: a toolbar, a header row, four text fields, a clear image and
 * an add button under a LinearLayout root. Both inflate overloads funnel into bind, so a view tree
 * built elsewhere from the same layout is wrapped the same way. The binding only stores
 * references; reading the fields' text or wiring listeners happens through whoever holds the
 * instance.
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

public final class AddCameraBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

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
  public final ImageView clearImage;

  @NonNull
  public final MaterialToolbar toolbar;

  public AddCameraBinding(@NonNull LinearLayout root, @NonNull Button addButton,
      @NonNull EditText locationEdit, @NonNull EditText nameEdit, @NonNull EditText passwordEdit,
      @NonNull EditText snEdit, @NonNull LinearLayout header, @NonNull ImageView clearImage,
      @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.addButton = addButton;
    this.locationEdit = locationEdit;
    this.nameEdit = nameEdit;
    this.passwordEdit = passwordEdit;
    this.snEdit = snEdit;
    this.header = header;
    this.clearImage = clearImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attachment; the returned root carries no
    // container layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then calls parent.addView itself; with
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_app_device_add_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before searching, so when a break fires, id still names the view
    // that was just not found. All eight lookups must succeed to reach the constructor.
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

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      // The root is cast to LinearLayout; a tree whose root is another type fails here with
      // ClassCastException, after all eight children were found.
      return new AddCameraBinding((LinearLayout) rootView, addButton, locationEdit, nameEdit,
          passwordEdit, snEdit, header, clearImage, toolbar);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // exception message is readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
