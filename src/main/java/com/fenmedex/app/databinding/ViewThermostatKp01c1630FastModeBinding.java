/*
 * Binds the view_thermostat_kp01c1630_fast_mode layout, a LinearLayout root with five Button
 * children, to final typed fields. It uses the same ids as the four-button fast-mode layout plus
 * button_leave_home. Both inflate overloads create the layout and then call bind. bind resolves
 * the buttons in the order child, comfortable, leave-home, sleep, strong. It returns a binding
 * only when all five are found, and otherwise throws NullPointerException naming the first missing
 * id.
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

public final class ViewThermostatKp01c1630FastModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from button_child; the later fields map to button_comfortable, button_leave_home,
   * button_sleep and button_strong.
   */
  @NonNull
  public final Button childButton;

  @NonNull
  public final Button comfortableButton;

  @NonNull
  public final Button leaveHomeButton;

  @NonNull
  public final Button sleepButton;

  @NonNull
  public final Button strongButton;

  public ViewThermostatKp01c1630FastModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button childButton, @NonNull Button comfortableButton,
      @NonNull Button leaveHomeButton, @NonNull Button sleepButton, @NonNull Button strongButton) {
    this.rootView = rootView;
    this.childButton = childButton;
    this.comfortableButton = comfortableButton;
    this.leaveHomeButton = leaveHomeButton;
    this.sleepButton = sleepButton;
    this.strongButton = strongButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThermostatKp01c1630FastModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThermostatKp01c1630FastModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; true would return parent,
    // and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_thermostat_kp01c1630_fast_mode, parent, false);
    // This path needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThermostatKp01c1630FastModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break here bypasses the constructor, and id still names the lookup that came back null.
    missingId: {
      id = R.id.button_child;
      Button childButton = ViewBindings.findChildViewById(rootView, id);
      if (childButton == null) {
        break missingId;
      }

      id = R.id.button_comfortable;
      Button comfortableButton = ViewBindings.findChildViewById(rootView, id);
      if (comfortableButton == null) {
        break missingId;
      }

      id = R.id.button_leave_home;
      Button leaveHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveHomeButton == null) {
        break missingId;
      }

      id = R.id.button_sleep;
      Button sleepButton = ViewBindings.findChildViewById(rootView, id);
      if (sleepButton == null) {
        break missingId;
      }

      id = R.id.button_strong;
      Button strongButton = ViewBindings.findChildViewById(rootView, id);
      if (strongButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ViewThermostatKp01c1630FastModeBinding((LinearLayout) rootView, childButton,
          comfortableButton, leaveHomeButton, sleepButton, strongButton);
    }
    // For example, if button_child and button_comfortable resolve but button_leave_home does not,
    // id is R.id.button_leave_home, the sleep and strong buttons are never looked up, and the
    // message ends with button_leave_home's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
