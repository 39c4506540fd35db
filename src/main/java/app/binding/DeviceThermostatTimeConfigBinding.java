/*
 * Binds the views of the activity_device_thermostat_kd5p601_time_config layout: a toolbar, seven
 * weekday check boxes, a ListView, an add ImageButton, and OK and Cancel buttons. inflate builds
 * the tree from that layout and passes its root to bind. bind looks up each of the twelve required
 * children by id and builds the binding with the root cast to LinearLayout. If any child is
 * absent, bind throws a NullPointerException naming the first missing id instead of returning.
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

/**
 * Fields are final and set only by the constructor, so the binding is a fixed set of references
 * into one inflated tree.
 */
public final class DeviceThermostatTimeConfigBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this layout's top element has to be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonOk;

  /**
   * The seven day boxes are separate fields, declared alphabetically from Friday to Wednesday
   * rather than in week order. Code that walks the days must list them in its own order.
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

  public DeviceThermostatTimeConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonOk,
      @NonNull CheckBox checkBoxFriday, @NonNull CheckBox checkBoxMonday,
      @NonNull CheckBox checkBoxSaturday, @NonNull CheckBox checkBoxSunday,
      @NonNull CheckBox checkBoxThursday, @NonNull CheckBox checkBoxTuesday,
      @NonNull CheckBox checkBoxWednesday, @NonNull ImageButton imageButtonAdd,
      @NonNull ListView listViewTime, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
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

  @NonNull
  public static DeviceThermostatTimeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceThermostatTimeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false in every case, so the returned view is the layout root. A
    // parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kd5p601_time_config, parent, false);
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceThermostatTimeConfigBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Lookups follow the field order from button_cancel to toolbar. The ids mix underscore and
    // camelCase names, and each must match the layout's id exactly or the lookup returns null.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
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

      // Reached only when all twelve lookups found a view.
      return new DeviceThermostatTimeConfigBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          checkBoxFriday, checkBoxMonday, checkBoxSaturday, checkBoxSunday, checkBoxThursday,
          checkBoxTuesday, checkBoxWednesday, imageButtonAdd, listViewTime, toolbar);
    }
    // The message carries the full resource name of the first id that failed. For example, if
    // checkBoxFriday was found but checkBoxMonday was not, the message names checkBoxMonday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
