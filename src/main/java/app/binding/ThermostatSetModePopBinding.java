/*
 * Holds typed references to the views of the view_pop_thermostat_kp1c6_set_mode layout: three
 * buttons under a LinearLayout root. inflate produces the view tree and passes it to bind. bind
 * finds each button by id and builds the binding only when all three are present; otherwise it
 * throws a NullPointerException with the missing id's name.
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

public final class ThermostatSetModePopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonConstant;

  @NonNull
  public final Button buttonHoliday;

  @NonNull
  public final Button buttonSmart;

  public ThermostatSetModePopBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConstant, @NonNull Button buttonHoliday, @NonNull Button buttonSmart) {
    this.rootView = rootView;
    this.buttonConstant = buttonConstant;
    this.buttonHoliday = buttonHoliday;
    this.buttonSmart = buttonSmart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: the view comes back detached and its root layout_ attributes are
   * ignored.
   */
  @NonNull
  public static ThermostatSetModePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatSetModePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_pop_thermostat_kp1c6_set_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatSetModePopBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Each lookup stores its id first, so a break leaves the first missing id, checked in the
    // order buttonConstant, buttonHoliday, buttonSmart.
    missingId: {
      id = R.id.buttonConstant;
      Button buttonConstant = ViewBindings.findChildViewById(rootView, id);
      if (buttonConstant == null) {
        break missingId;
      }

      id = R.id.buttonHoliday;
      Button buttonHoliday = ViewBindings.findChildViewById(rootView, id);
      if (buttonHoliday == null) {
        break missingId;
      }

      id = R.id.buttonSmart;
      Button buttonSmart = ViewBindings.findChildViewById(rootView, id);
      if (buttonSmart == null) {
        break missingId;
      }

      // All three buttons were found; rootView must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ThermostatSetModePopBinding((LinearLayout) rootView, buttonConstant, buttonHoliday,
          buttonSmart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
