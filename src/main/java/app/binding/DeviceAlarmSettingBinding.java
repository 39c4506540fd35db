/*
 * Wraps the views of the activity_device_alarm_setting layout in typed final fields so callers can
 * reach them without repeated id lookups. A caller gets an instance from either inflate overload,
 * which inflates the layout and hands the new root to bind, or by calling bind on a root it
 * already has. bind resolves twelve required children by id and builds the object only when all of
 * them are found; otherwise it throws, naming the first absent id. The instance holds nothing
 * beyond these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceAlarmSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so when built by bind it and
   * rootView are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final EditText editI;

  @NonNull
  public final EditText editP;

  @NonNull
  public final EditText editTemp;

  @NonNull
  public final EditText editV;

  @NonNull
  public final TableRow tableRowTempEdit;

  @NonNull
  public final TableRow tableRowTempText;

  @NonNull
  public final TextView textI;

  @NonNull
  public final TextView textP;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final TextView textV;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the given references as they are, without checks; going through bind is what ensures
   * each one came from the layout.
   */
  public DeviceAlarmSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull Button buttonOk, @NonNull EditText editI,
      @NonNull EditText editP, @NonNull EditText editTemp, @NonNull EditText editV,
      @NonNull TableRow tableRowTempEdit, @NonNull TableRow tableRowTempText,
      @NonNull TextView textI, @NonNull TextView textP, @NonNull TextView textTemp,
      @NonNull TextView textV, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.buttonOk = buttonOk;
    this.editI = editI;
    this.editP = editP;
    this.editTemp = editTemp;
    this.editV = editV;
    this.tableRowTempEdit = tableRowTempEdit;
    this.tableRowTempText = tableRowTempText;
    this.textI = textI;
    this.textP = textP;
    this.textTemp = textTemp;
    this.textV = textV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflater has no parent from which to build
    // layout params for the root, and the caller must add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // that parent without adding it; the add happens on the next lines, only when requested, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.activity_device_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the id checks on the new root, so a layout lacking any required view fails here with a
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static DeviceAlarmSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup breaks out with id still set to that
    // resource, which the error path after the block turns into a name.
    int id;
    missingId: {
      // findChildViewById searches only beneath the given view, so the root's own reference is
      // taken by a cast; a root that is not a LinearLayout throws ClassCastException here, before
      // any lookup.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.buttonOk;
      // Each lookup is checked before the next, so the first absent view in this order (buttonOk,
      // editI, editP and so on) decides the message, and a later absent view is not reported in
      // the same failure.
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.editI;
      EditText editI = ViewBindings.findChildViewById(rootView, id);
      if (editI == null) {
        break missingId;
      }

      id = R.id.editP;
      EditText editP = ViewBindings.findChildViewById(rootView, id);
      if (editP == null) {
        break missingId;
      }

      id = R.id.editTemp;
      EditText editTemp = ViewBindings.findChildViewById(rootView, id);
      if (editTemp == null) {
        break missingId;
      }

      id = R.id.editV;
      EditText editV = ViewBindings.findChildViewById(rootView, id);
      if (editV == null) {
        break missingId;
      }

      id = R.id.tableRowTempEdit;
      TableRow tableRowTempEdit = ViewBindings.findChildViewById(rootView, id);
      if (tableRowTempEdit == null) {
        break missingId;
      }

      id = R.id.tableRowTempText;
      TableRow tableRowTempText = ViewBindings.findChildViewById(rootView, id);
      if (tableRowTempText == null) {
        break missingId;
      }

      id = R.id.textI;
      TextView textI = ViewBindings.findChildViewById(rootView, id);
      if (textI == null) {
        break missingId;
      }

      id = R.id.textP;
      TextView textP = ViewBindings.findChildViewById(rootView, id);
      if (textP == null) {
        break missingId;
      }

      id = R.id.textTemp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.textV;
      TextView textV = ViewBindings.findChildViewById(rootView, id);
      if (textV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DeviceAlarmSettingBinding((LinearLayout) rootView, contentLayout, buttonOk, editI,
          editP, editTemp, editV, tableRowTempEdit, tableRowTempText, textI, textP, textTemp, textV,
          toolbar);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so a
    // missing editTemp yields a message ending in id/editTemp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
