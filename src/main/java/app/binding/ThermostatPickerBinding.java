/*
 * Binds a popup layout with a NumberPicker and three text views (title, cancel and save) under a
 * LinearLayout root. bind, reached from either inflate overload, resolves the four children in
 * order and throws on the first missing id. The binding sets no range or value on the picker and
 * adds no listeners to the text views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ThermostatPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A reference only; its minimum, maximum and current value keep whatever the layout or the
   * caller sets.
   */
  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textTitle;

  /**
   * Assigns the views without checking them; bind provides the guarantee that each is non-null.
   */
  public ThermostatPickerBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker numberPicker, @NonNull TextView textCancel,
      @NonNull TextView textSave, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
    this.textCancel = textCancel;
    this.textSave = textSave;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the popup's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_device_thermostat_k5c6_view_popupwindow_set_mode, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Checked first, so a layout missing both numberPicker and textTitle reports numberPicker.
      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.textCancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textSave;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new ThermostatPickerBinding((LinearLayout) rootView, numberPicker, textCancel,
          textSave, textTitle);
    }
    // Reached only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
