/*
 * Binds an inflated layout with a LinearLayout root to its two text views; both inflate methods
 * end in bind, which builds the object only when both ids are present and otherwise throws, naming
 * the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ThermostatSetModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textConstantMode;

  @NonNull
  public final TextView textSmartMode;

  /**
   * Keeps the two text views exactly as passed; bind is the caller that guarantees both were
   * found.
   */
  public ThermostatSetModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textConstantMode, @NonNull TextView textSmartMode) {
    this.rootView = rootView;
    this.textConstantMode = textConstantMode;
    this.textSmartMode = textSmartMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatSetModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatSetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but attachToRoot false, so the optional addView
    // below adds the root exactly once.
    View root = inflater.inflate(R.layout.view_popupwindow_thermostat_kp1c7_set_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatSetModeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // textConstantMode is checked before textSmartMode, so if both are absent the error names
    // textConstantMode.
    missingId: {
      id = R.id.textConstantMode;
      TextView textConstantMode = ViewBindings.findChildViewById(rootView, id);
      if (textConstantMode == null) {
        break missingId;
      }

      id = R.id.textSmartMode;
      TextView textSmartMode = ViewBindings.findChildViewById(rootView, id);
      if (textSmartMode == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ThermostatSetModeBinding((LinearLayout) rootView, textConstantMode, textSmartMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
