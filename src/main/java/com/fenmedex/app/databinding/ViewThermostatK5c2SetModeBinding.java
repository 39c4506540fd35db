/*
 * Binds the view_thermostat_k5c2_set_mode layout, a LinearLayout root with four Button children,
 * to final typed fields. The inflate overloads create the layout and always finish in bind. bind
 * resolves the buttons in a fixed order, cool, fan-and-water, fan-heat, then water-heat. It stops
 * at the first missing one and throws NullPointerException naming it, so a returned binding has
 * all four buttons set.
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

public final class ViewThermostatK5c2SetModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the child with id buttonCool; this layout uses camelCase ids, such as
   * buttonFanAndWater, not underscored ones.
   */
  @NonNull
  public final Button coolButton;

  @NonNull
  public final Button fanAndWaterButton;

  @NonNull
  public final Button fanHeatButton;

  @NonNull
  public final Button waterHeatButton;

  public ViewThermostatK5c2SetModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button coolButton, @NonNull Button fanAndWaterButton, @NonNull Button fanHeatButton,
      @NonNull Button waterHeatButton) {
    this.rootView = rootView;
    this.coolButton = coolButton;
    this.fanAndWaterButton = fanAndWaterButton;
    this.fanHeatButton = fanHeatButton;
    this.waterHeatButton = waterHeatButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThermostatK5c2SetModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThermostatK5c2SetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root; with true it would
    // return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.view_thermostat_k5c2_set_mode, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThermostatK5c2SetModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this labeled block bypasses the constructor while leaving id set to the
    // lookup that returned null.
    missingId: {
      id = R.id.buttonCool;
      Button coolButton = ViewBindings.findChildViewById(rootView, id);
      if (coolButton == null) {
        break missingId;
      }

      id = R.id.buttonFanAndWater;
      Button fanAndWaterButton = ViewBindings.findChildViewById(rootView, id);
      if (fanAndWaterButton == null) {
        break missingId;
      }

      id = R.id.buttonFanHeat;
      Button fanHeatButton = ViewBindings.findChildViewById(rootView, id);
      if (fanHeatButton == null) {
        break missingId;
      }

      id = R.id.buttonWaterHeat;
      Button waterHeatButton = ViewBindings.findChildViewById(rootView, id);
      if (waterHeatButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ViewThermostatK5c2SetModeBinding((LinearLayout) rootView, coolButton,
          fanAndWaterButton, fanHeatButton, waterHeatButton);
    }
    // For example, if buttonCool and buttonFanAndWater resolve but buttonFanHeat does not, id is
    // R.id.buttonFanHeat and buttonWaterHeat is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
