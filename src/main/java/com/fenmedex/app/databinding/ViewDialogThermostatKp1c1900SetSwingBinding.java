/*
 * Binds the view_dialog_thermostat_kp1c1900_set_swing layout, a LinearLayout root with four Button
 * choices: auto, one, two and three. inflate creates the tree and delegates to bind, which
 * resolves the buttons in the order auto, one, three, two and throws with the first ID it cannot
 * find.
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

public final class ViewDialogThermostatKp1c1900SetSwingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonAuto;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final Button buttonTwo;

  public ViewDialogThermostatKp1c1900SetSwingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAuto, @NonNull Button buttonOne, @NonNull Button buttonThree,
      @NonNull Button buttonTwo) {
    this.rootView = rootView;
    this.buttonAuto = buttonAuto;
    this.buttonOne = buttonOne;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogThermostatKp1c1900SetSwingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogThermostatKp1c1900SetSwingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below; requesting it with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_dialog_thermostat_kp1c1900_set_swing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogThermostatKp1c1900SetSwingBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view, so a missing one is named in the exception.
    int id;
    // The lookup order is auto, one, three, two rather than numeric, so if both buttonTwo and
    // buttonThree are missing the message names buttonThree.
    missingId: {
      id = R.id.buttonAuto;
      Button buttonAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuto == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonThree;
      Button buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      // The constructor takes buttonThree before buttonTwo, matching the lookup order; the root
      // must be a LinearLayout or the cast throws ClassCastException.
      return new ViewDialogThermostatKp1c1900SetSwingBinding((LinearLayout) rootView, buttonAuto,
          buttonOne, buttonThree, buttonTwo);
    }
    // Builds the message from the resource name of the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
