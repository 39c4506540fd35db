/*
 * Binds the activity_device_socket_kp03c0100_power_set layout: cancel and save buttons, name and
 * power text inputs, a SwitchCompat and the toolbar. inflate builds the tree and calls bind, which
 * finds all six children in order and passes them to the constructor, which stores them in final
 * fields. The root must be a LinearLayout, because both getRoot and the cast in bind assume that
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class SocketPowerSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPower;

  /**
   * SwitchCompat comes from AppCompat, so the layout must declare this id with that class or a
   * subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final MaterialToolbar toolbar;

  public SocketPowerSetBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSave, @NonNull EditText editName, @NonNull EditText editPower,
      @NonNull SwitchCompat switchCompat, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.editName = editName;
    this.editPower = editPower;
    this.switchCompat = switchCompat;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocketPowerSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocketPowerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attaching is left to the addView below, so the inflated
    // root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_device_socket_kp03c0100_power_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocketPowerSetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which names it in the error.
    int id;
    // Lookups stop at the first absent view: a layout lacking edit_power and switch_compat fails
    // naming edit_power, and switch_compat is never searched.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_power;
      EditText editPower = ViewBindings.findChildViewById(rootView, id);
      if (editPower == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SocketPowerSetBinding((LinearLayout) rootView, buttonCancel, buttonSave, editName,
          editPower, switchCompat, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When attachToParent was true, the root has already been added to parent by the time this is
    // thrown, so a failed bind can leave it attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
