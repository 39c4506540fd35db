/*
 * Binds the view_thermostat_kp01c1520_fast_mode layout, a LinearLayout root with four Button
 * children, to final typed fields. The inflate overloads always end in bind. bind finds the
 * buttons in the order child, comfortable, sleep, strong, and either constructs the binding with
 * all four or throws NullPointerException naming the first id it could not find.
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

public final class ViewThermostatKp01c1520FastModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from button_child; the rest come from button_comfortable, button_sleep and
   * button_strong.
   */
  @NonNull
  public final Button childButton;

  @NonNull
  public final Button comfortableButton;

  @NonNull
  public final Button sleepButton;

  @NonNull
  public final Button strongButton;

  public ViewThermostatKp01c1520FastModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button childButton, @NonNull Button comfortableButton, @NonNull Button sleepButton,
      @NonNull Button strongButton) {
    this.rootView = rootView;
    this.childButton = childButton;
    this.comfortableButton = comfortableButton;
    this.sleepButton = sleepButton;
    this.strongButton = strongButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThermostatKp01c1520FastModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThermostatKp01c1520FastModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.view_thermostat_kp01c1520_fast_mode, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThermostatKp01c1520FastModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Leaving this labeled block by break skips construction; id keeps the value of the failed
    // lookup.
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

      // The layout root must be a LinearLayout; any other type makes this cast throw
      // ClassCastException.
      return new ViewThermostatKp01c1520FastModeBinding((LinearLayout) rootView, childButton,
          comfortableButton, sleepButton, strongButton);
    }
    // For example, if button_child is found but button_comfortable is not, id is
    // R.id.button_comfortable, and the later two buttons are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
