/*
 * Binds the activity_device_alarm_setting layout: four EditText fields, four TextView labels, two
 * TableRow rows, an OK button and a toolbar, all held in final fields of one object. The inflate
 * overloads create the layout and delegate to bind. bind casts the root and resolves the twelve
 * children in a fixed order. It then either returns a complete binding or throws, naming the first
 * child it could not find. Callers therefore get every reference non-null or no binding at all.
 */
package com.fenmedex.app.databinding;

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

public final class ActivityDeviceAlarmSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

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
   * Stores the references as given, without checks; bind is the path that makes sure each one is
   * non-null.
   */
  public ActivityDeviceAlarmSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull Button buttonOk, @NonNull EditText editI,
      @NonNull EditText editP, @NonNull EditText editTemp, @NonNull EditText editV,
      @NonNull TableRow tableRowTempEdit, @NonNull TableRow tableRowTempText, @NonNull TextView textI,
      @NonNull TextView textP, @NonNull TextView textTemp, @NonNull TextView textV,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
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
  public static ActivityDeviceAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true the root is added with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_device_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAlarmSettingBinding bind(@NonNull View rootView) {
    // Fails with ClassCastException before any lookup if the layout root is not a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;

    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.buttonOk;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the ID.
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

      // Reached only when all twelve lookups succeeded; container is passed twice, once as
      // rootView and once as container.
      return new ActivityDeviceAlarmSettingBinding(container, container, buttonOk,
          editI, editP, editTemp, editV, tableRowTempEdit, tableRowTempText, textI, textP, textTemp,
          textV, toolbar);
    }
    // id holds the ID of the first missing view. If editP and textV were both absent, the message
    // names editP, since the block stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
