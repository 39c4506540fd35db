/*
 * Binds a thermostat mode-selection layout: four buttons under a LinearLayout root, one for each
 * mode named in the fields. Both inflate overloads end in bind, which requires all four buttons
 * and throws, naming the first one missing.
 */
package app.binding;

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

public final class ThermostatModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain Button, so a MaterialButton in the layout is also accepted, because it is a
   * subclass of Button.
   */
  @NonNull
  public final Button buttonCool;

  @NonNull
  public final Button buttonFanAndWater;

  @NonNull
  public final Button buttonFanHeat;

  @NonNull
  public final Button buttonWaterHeat;

  /**
   * Stores the four buttons as given; only bind checks that they exist.
   */
  public ThermostatModeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCool,
      @NonNull Button buttonFanAndWater, @NonNull Button buttonFanHeat,
      @NonNull Button buttonWaterHeat) {
    this.rootView = rootView;
    this.buttonCool = buttonCool;
    this.buttonFanAndWater = buttonFanAndWater;
    this.buttonFanHeat = buttonFanHeat;
    this.buttonWaterHeat = buttonWaterHeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_thermostat_k5c2_set_mode, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null lookup breaks out with id holding the missing view's id.
    missingId: {
      id = R.id.buttonCool;
      Button buttonCool = ViewBindings.findChildViewById(rootView, id);
      if (buttonCool == null) {
        break missingId;
      }

      id = R.id.buttonFanAndWater;
      Button buttonFanAndWater = ViewBindings.findChildViewById(rootView, id);
      if (buttonFanAndWater == null) {
        break missingId;
      }

      id = R.id.buttonFanHeat;
      Button buttonFanHeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonFanHeat == null) {
        break missingId;
      }

      id = R.id.buttonWaterHeat;
      Button buttonWaterHeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonWaterHeat == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ThermostatModeBinding((LinearLayout) rootView, buttonCool, buttonFanAndWater,
          buttonFanHeat, buttonWaterHeat);
    }
    // Turns the id into a name such as one ending in ":id/buttonWaterHeat" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
