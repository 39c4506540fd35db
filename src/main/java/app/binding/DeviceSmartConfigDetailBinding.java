/*
 * Binds a layout with a LinearLayout root to typed references for two buttons, seven day
 * checkboxes, a ListView, two text views and a toolbar. inflate expands the layout and passes the
 * root to bind. bind looks up each id in the written order, builds the binding only when none is
 * missing, and otherwise throws an exception that names the first absent id. The references are
 * fixed at construction, and the class keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceSmartConfigDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonCancel;

  public final Button buttonOk;

  /**
   * The day checkboxes are separate fields, with no array or group holding them. Code that reads
   * or sets the chosen days has to touch each field on its own.
   */
  public final CheckBox checkBoxFriday;

  public final CheckBox checkBoxMonday;

  public final CheckBox checkBoxSaturday;

  public final CheckBox checkBoxSunday;

  public final CheckBox checkBoxThursday;

  public final CheckBox checkBoxTuesday;

  public final CheckBox checkBoxWednesday;

  /**
   * A ListView rather than a RecyclerView, so any adapter set on it must be a ListAdapter.
   */
  public final ListView listViewTime;

  public final TextView textAddAction;

  public final TextView textAddTemp;

  public final MaterialToolbar toolbar;

  /**
   * Assigns every reference as given, with no null checks. Only bind guarantees that all arguments
   * are present.
   */
  public DeviceSmartConfigDetailBinding(LinearLayout rootView,
      Button buttonCancel, Button buttonOk, CheckBox checkBoxFriday,
      CheckBox checkBoxMonday, CheckBox checkBoxSaturday,
      CheckBox checkBoxSunday, CheckBox checkBoxThursday,
      CheckBox checkBoxTuesday, CheckBox checkBoxWednesday,
      ListView listViewTime, TextView textAddAction, TextView textAddTemp,
      MaterialToolbar toolbar) {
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
    this.listViewTime = listViewTime;
    this.textAddAction = textAddAction;
    this.textAddTemp = textAddTemp;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceSmartConfigDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceSmartConfigDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. Attaching is left to the
    // flag below, which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.activity_device_smart_config_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The days are checked in the order Friday, Monday, Saturday, Sunday, Thursday, Tuesday,
   * Wednesday, not in week order. For example, if both the Monday and Sunday boxes are absent, the
   * error names Monday's id, because its check runs first and breaks out of the block.
   */
  public static DeviceSmartConfigDetailBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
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

      id = R.id.listViewTime;
      ListView listViewTime = ViewBindings.findChildViewById(rootView, id);
      if (listViewTime == null) {
        break missingId;
      }

      id = R.id.textAddAction;
      TextView textAddAction = ViewBindings.findChildViewById(rootView, id);
      if (textAddAction == null) {
        break missingId;
      }

      id = R.id.textAddTemp;
      TextView textAddTemp = ViewBindings.findChildViewById(rootView, id);
      if (textAddTemp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after every lookup is non-null. The seven CheckBox arguments are adjacent and
      // share a type, so their order must match the constructor's parameter list or days would
      // land in the wrong fields without a compile error.
      return new DeviceSmartConfigDetailBinding((LinearLayout) rootView, buttonCancel, buttonOk,
          checkBoxFriday, checkBoxMonday, checkBoxSaturday, checkBoxSunday, checkBoxThursday,
          checkBoxTuesday, checkBoxWednesday, listViewTime, textAddAction, textAddTemp, toolbar);
    }
    // Turns the failing numeric id into its package:id/entry name. For example, a missing list
    // yields a message ending in :id/listViewTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
