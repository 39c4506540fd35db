/*
 * Binds the view_dialog_thermostat_kp1c8_set_mode layout, a LinearLayout root with two Buttons for
 * the cool and heat modes. Callers either inflate the layout or bind an existing view; both paths
 * end in bind, which resolves button_cool and then button_heat, and throws with the first missing
 * ID.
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

public final class ViewDialogThermostatKp1c8SetModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCool;

  @NonNull
  public final Button buttonHeat;

  public ViewDialogThermostatKp1c8SetModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCool, @NonNull Button buttonHeat) {
    this.rootView = rootView;
    this.buttonCool = buttonCool;
    this.buttonHeat = buttonHeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogThermostatKp1c8SetModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogThermostatKp1c8SetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured only through the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_dialog_thermostat_kp1c8_set_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogThermostatKp1c8SetModeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view, so a missing one is named in the exception.
    int id;
    // button_cool is checked first, so it is the ID reported if both buttons are absent.
    missingId: {
      id = R.id.button_cool;
      Button buttonCool = ViewBindings.findChildViewById(rootView, id);
      if (buttonCool == null) {
        break missingId;
      }

      id = R.id.button_heat;
      Button buttonHeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeat == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewDialogThermostatKp1c8SetModeBinding((LinearLayout) rootView, buttonCool,
          buttonHeat);
    }
    // Reached only after a break; getResourceName gives the readable name of the missing button
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
