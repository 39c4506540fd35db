/*
 * Binds the fan-constant screen layout: one field per required view plus the root. inflate creates
 * the tree from the layout resource and passes it to bind. bind resolves the six children by id in
 * order, then constructs the instance or throws a NullPointerException naming the first absent
 * one. The seven fields are final and are set only through the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Only resolves and holds view references; reading or validating what is typed into the three
 * speed fields is left to code that uses an instance.
 */
public final class DeviceThermostatKp01c1510FanConstantBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  /**
   * Each of the three EditText fields is checked separately in bind, so losing any one of them
   * from the layout stops binding with an error.
   */
  @NonNull
  public final EditText editHighSpeedConstant;

  @NonNull
  public final EditText editLowSpeedConstant;

  @NonNull
  public final EditText editMediumSpeedConstant;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores its arguments as given, without null checks; bind only calls it once every lookup has
   * returned a view.
   */
  public DeviceThermostatKp01c1510FanConstantBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull EditText editHighSpeedConstant, @NonNull EditText editLowSpeedConstant,
      @NonNull EditText editMediumSpeedConstant, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.editHighSpeedConstant = editHighSpeedConstant;
    this.editLowSpeedConstant = editLowSpeedConstant;
    this.editMediumSpeedConstant = editMediumSpeedConstant;
    this.toolbar = toolbar;
  }

  /**
   * Narrows getRoot to LinearLayout, so no cast is needed to use the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceThermostatKp01c1510FanConstantBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceThermostatKp01c1510FanConstantBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is deferred so that the returned view
    // is the layout root itself.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kp01c1510_fan_constant, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in field order. For example, with both edit_low_speed_constant and toolbar
   * absent, the error names edit_low_speed_constant.
   */
  @NonNull
  public static DeviceThermostatKp01c1510FanConstantBinding bind(@NonNull View rootView) {
    // The first missing child view ends the block and is reported by its resource name.
    int id;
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

      id = R.id.edit_high_speed_constant;
      EditText editHighSpeedConstant = ViewBindings.findChildViewById(rootView, id);
      if (editHighSpeedConstant == null) {
        break missingId;
      }

      id = R.id.edit_low_speed_constant;
      EditText editLowSpeedConstant = ViewBindings.findChildViewById(rootView, id);
      if (editLowSpeedConstant == null) {
        break missingId;
      }

      id = R.id.edit_medium_speed_constant;
      EditText editMediumSpeedConstant = ViewBindings.findChildViewById(rootView, id);
      if (editMediumSpeedConstant == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the
      // supplied root is not a LinearLayout.
      return new DeviceThermostatKp01c1510FanConstantBinding((LinearLayout) rootView, buttonCancel,
          buttonSave, editHighSpeedConstant, editLowSpeedConstant, editMediumSpeedConstant,
          toolbar);
    }
    // id still holds the value whose lookup failed, and getResourceName turns it into a full
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
