/*
 * Holds a CheckBox and a toolbar from the activity_device_thermostat_t5_antifreeze_set layout
 * under a LinearLayout root. inflate inflates that layout and passes its root to bind. bind looks
 * up both children and builds the holder only when both are found; otherwise it throws with the
 * missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ThermostatAntifreezeSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The binding stores only the view reference and no checked value, so the current state must be
   * read from checkBox itself.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final MaterialToolbar toolbar;

  public ThermostatAntifreezeSetBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatAntifreezeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatAntifreezeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind; attaching is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.activity_device_thermostat_t5_antifreeze_set, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and dereferences parent, so a non-null parent is
      // required then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatAntifreezeSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups succeed, so a missing checkBox or
      // toolbar is reported before a wrong root type.
      return new ThermostatAntifreezeSetBinding((LinearLayout) rootView, checkBox, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
