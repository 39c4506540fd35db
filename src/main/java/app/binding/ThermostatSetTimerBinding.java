/*
 * Holds typed references to the views of the activity_device_thermostat_t4_smart_config_set_timer
 * layout. These are cancel and save buttons, seven day CheckBoxes, an ImageButton, a ListView and
 * a MaterialToolbar under a LinearLayout root. inflate turns the layout into a view tree and
 * passes it to bind, which finds the twelve children by id in a fixed order. bind returns a
 * binding only when every lookup succeeds; the first null result stops the search and raises a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ThermostatSetTimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  /**
   * The seven day boxes are separate fields ordered alphabetically by name, Friday first, both
   * here and in the constructor's parameters; callers passing them by position must follow that
   * order, not weekday order.
   */
  @NonNull
  public final CheckBox checkBoxFriday;

  @NonNull
  public final CheckBox checkBoxMonday;

  @NonNull
  public final CheckBox checkBoxSaturday;

  @NonNull
  public final CheckBox checkBoxSunday;

  @NonNull
  public final CheckBox checkBoxThursday;

  @NonNull
  public final CheckBox checkBoxTuesday;

  @NonNull
  public final CheckBox checkBoxWednesday;

  @NonNull
  public final ImageButton imageButtonAdd;

  @NonNull
  public final ListView listViewTime;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameter order matches the field order, so Friday comes before Monday; the constructor
   * assigns the views without checking for null.
   */
  public ThermostatSetTimerBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSave, @NonNull CheckBox checkBoxFriday, @NonNull CheckBox checkBoxMonday,
      @NonNull CheckBox checkBoxSaturday, @NonNull CheckBox checkBoxSunday,
      @NonNull CheckBox checkBoxThursday, @NonNull CheckBox checkBoxTuesday,
      @NonNull CheckBox checkBoxWednesday, @NonNull ImageButton imageButtonAdd,
      @NonNull ListView listViewTime, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.checkBoxFriday = checkBoxFriday;
    this.checkBoxMonday = checkBoxMonday;
    this.checkBoxSaturday = checkBoxSaturday;
    this.checkBoxSunday = checkBoxSunday;
    this.checkBoxThursday = checkBoxThursday;
    this.checkBoxTuesday = checkBoxTuesday;
    this.checkBoxWednesday = checkBoxWednesday;
    this.imageButtonAdd = imageButtonAdd;
    this.listViewTime = listViewTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root comes back detached with its layout_
   * attributes unapplied.
   */
  @NonNull
  public static ThermostatSetTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatSetTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root, not the parent; the parent only
    // lends layout parameters.
    View root = inflater.inflate(R.layout.activity_device_thermostat_t4_smart_config_set_timer, parent, false);
    // With attachToParent true a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatSetTimerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // id is reassigned before every lookup, so a break carries the failed id out. For example, if
    // checkBoxSunday is missing, the two buttons and the Friday, Monday and Saturday boxes are
    // found first. The break then leaves id equal to R.id.checkBoxSunday, and the remaining six
    // lookups never run.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.checkBoxFriday;
      CheckBox checkBoxFriday = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFriday == null) {
        break missingId;
      }

      id = R.id.checkBoxMonday;
      CheckBox checkBoxMonday = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMonday == null) {
        break missingId;
      }

      id = R.id.checkBoxSaturday;
      CheckBox checkBoxSaturday = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSaturday == null) {
        break missingId;
      }

      id = R.id.checkBoxSunday;
      CheckBox checkBoxSunday = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSunday == null) {
        break missingId;
      }

      id = R.id.checkBoxThursday;
      CheckBox checkBoxThursday = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxThursday == null) {
        break missingId;
      }

      id = R.id.checkBoxTuesday;
      CheckBox checkBoxTuesday = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTuesday == null) {
        break missingId;
      }

      id = R.id.checkBoxWednesday;
      CheckBox checkBoxWednesday = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxWednesday == null) {
        break missingId;
      }

      id = R.id.imageButtonAdd;
      ImageButton imageButtonAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonAdd == null) {
        break missingId;
      }

      id = R.id.listViewTime;
      ListView listViewTime = ViewBindings.findChildViewById(rootView, id);
      if (listViewTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ThermostatSetTimerBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          checkBoxFriday, checkBoxMonday, checkBoxSaturday, checkBoxSunday, checkBoxThursday,
          checkBoxTuesday, checkBoxWednesday, imageButtonAdd, listViewTime, toolbar);
    }
    // Turns the integer id into its resource name so the message identifies the view, for example
    // a name ending in id/checkBoxSunday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
