/*
 * Binds a dialog offering a choice between main device and sub device: a LinearLayout root with
 * one MaterialButton per option. inflate hands the inflated tree to bind, which finds both buttons
 * and returns the holder, or throws naming the first missing ID.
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

@SuppressWarnings("all")
public final class SelectMainOrSubDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton textMainDevice;

  @NonNull
  public final MaterialButton textSubDevice;

  public SelectMainOrSubDialogBinding(@NonNull LinearLayout rootView,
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
  public static SelectMainOrSubDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent, inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectMainOrSubDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dialog_select_main_or_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectMainOrSubDialogBinding bind(@NonNull View rootView) {
    int id;
    // textMainDevice is checked first, so if both buttons are absent the message names only its
    // ID.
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

      // The holder is built only after both lookups succeed, and the cast requires a LinearLayout
      // root view.
      return new SelectMainOrSubDialogBinding((LinearLayout) rootView, textMainDevice,
          textSubDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null returned, so callers never receive a
    // holder with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
