/*
 * Binds the view_thermostat_kd5p602_set_mode layout, a LinearLayout root with five Button
 * children, to final typed fields. Both inflate overloads create the layout and pass its root to
 * bind, which callers may also use directly. bind resolves the buttons in the order comfortable,
 * energy-save, go-out, manual, smart, and stops at the first missing one. In that case it throws
 * NullPointerException naming the missing id, so a returned binding never holds a null button.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewThermostatKd5p602SetModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from button_comfortable; the other ids follow the same pattern: button_energy_save,
   * button_go_out, button_manual and button_smart.
   */
  @NonNull
  public final Button comfortableButton;

  @NonNull
  public final Button energySaveButton;

  @NonNull
  public final Button goOutButton;

  @NonNull
  public final Button manualButton;

  @NonNull
  public final Button smartButton;

  public ViewThermostatKd5p602SetModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button comfortableButton, @NonNull Button energySaveButton,
      @NonNull Button goOutButton, @NonNull Button manualButton, @NonNull Button smartButton) {
    this.rootView = rootView;
    this.comfortableButton = comfortableButton;
    this.energySaveButton = energySaveButton;
    this.goOutButton = goOutButton;
    this.manualButton = manualButton;
    this.smartButton = smartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThermostatKd5p602SetModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThermostatKd5p602SetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.view_thermostat_kd5p602_set_mode, parent, false);
    // parent must be non-null here, because addView is invoked on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThermostatKd5p602SetModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from this block skips the constructor; id still holds the id whose lookup returned
    // null.
    missingId: {
      id = R.id.button_comfortable;
      Button comfortableButton = ViewBindings.findChildViewById(rootView, id);
      if (comfortableButton == null) {
        break missingId;
      }

      id = R.id.button_energy_save;
      Button energySaveButton = ViewBindings.findChildViewById(rootView, id);
      if (energySaveButton == null) {
        break missingId;
      }

      id = R.id.button_go_out;
      Button goOutButton = ViewBindings.findChildViewById(rootView, id);
      if (goOutButton == null) {
        break missingId;
      }

      id = R.id.button_manual;
      Button manualButton = ViewBindings.findChildViewById(rootView, id);
      if (manualButton == null) {
        break missingId;
      }

      id = R.id.button_smart;
      Button smartButton = ViewBindings.findChildViewById(rootView, id);
      if (smartButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewThermostatKd5p602SetModeBinding((LinearLayout) rootView, comfortableButton,
          energySaveButton, goOutButton, manualButton, smartButton);
    }
    // For example, if the first three buttons resolve but button_manual does not, id is
    // R.id.button_manual here, button_smart is never searched, and the message gives
    // button_manual's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
