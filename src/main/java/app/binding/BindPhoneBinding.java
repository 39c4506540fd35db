/*
 * Holds typed references to the four views of the fragment_bind_phone layout: a code-request
 * button, a confirm button and two text fields for the code and the phone number. inflate builds
 * the view tree and passes it to bind, which looks each view up under the root by id and either
 * returns a binding or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class BindPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton codeButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText phoneEdit;

  public BindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton codeButton,
      @NonNull Button okButton, @NonNull EditText codeEdit, @NonNull EditText phoneEdit) {
    this.rootView = rootView;
    this.codeButton = codeButton;
    this.okButton = okButton;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it; attaching
    // is done separately below. Passing attachToParent as true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.fragment_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out of this
    // block, id still holds the missing view's id. For example, a layout without edit_code passes
    // the first two checks and leaves the block with id set to R.id.edit_code.
    missingId: {
      id = R.id.button_code;
      MaterialButton codeButton = ViewBindings.findChildViewById(rootView, id);
      if (codeButton == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view exception.
      return new BindPhoneBinding((ConstraintLayout) rootView, codeButton, okButton, codeEdit,
          phoneEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
