/*
 * Binds the seven children of a dialog layout to final fields of one object: two material buttons,
 * three text inputs and two labels. inflate builds the tree and forwards its root to bind. bind
 * looks up each child by ID and builds the binding only when all are present; otherwise it throws
 * NullPointerException with the missing ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class DeviceAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final EditText deviceLocationEdit;

  @NonNull
  public final EditText deviceNameEdit;

  @NonNull
  public final EditText devicePasswordEdit;

  @NonNull
  public final TextView snText;

  @NonNull
  public final TextView titleText;

  public DeviceAddBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton okButton, @NonNull EditText deviceLocationEdit,
      @NonNull EditText deviceNameEdit, @NonNull EditText devicePasswordEdit,
      @NonNull TextView snText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.deviceLocationEdit = deviceLocationEdit;
    this.deviceNameEdit = deviceNameEdit;
    this.devicePasswordEdit = devicePasswordEdit;
    this.snText = snText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload here, so a caller with no parent must pass null and false
   * itself.
   */
  @NonNull
  public static DeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent for layout params; the optional
    // attach happens just below.
    View root = inflater.inflate(R.layout.view_dialog_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAddBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById yields null when no view has this ID. A view of another class under the
      // ID fails this assignment with ClassCastException instead of taking the missing-ID path.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.button_ok;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.edit_device_location;
      EditText deviceLocationEdit = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocationEdit == null) {
        break missingId;
      }

      id = R.id.edit_device_name;
      EditText deviceNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameEdit == null) {
        break missingId;
      }

      // The devicePasswordEdit field is read from R.id.edit_device_passwd, whose spelling differs
      // from the field name.
      id = R.id.edit_device_passwd;
      EditText devicePasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (devicePasswordEdit == null) {
        break missingId;
      }

      id = R.id.text_sn;
      TextView snText = ViewBindings.findChildViewById(rootView, id);
      if (snText == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Argument order must match the constructor; the three EditText arguments share a type, so a
      // swap would still compile.
      return new DeviceAddBinding((LinearLayout) rootView, cancelButton, okButton,
          deviceLocationEdit, deviceNameEdit, devicePasswordEdit, snText, titleText);
    }
    // Reached only through a break, so id names the first absent child in lookup order. For
    // example, it is R.id.edit_device_name when the location field exists but the name field does
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
