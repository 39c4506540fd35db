/*
 * Binds the activity_device_timer_v2_detail layout: a LinearLayout root with a toolbar, save and
 * cancel buttons, and seven ConstraintLayout rows (fan, mode, power, swing, temp, time, week),
 * each paired with a TextView. inflate creates the view tree and passes it to bind, which looks up
 * all seventeen child views by id and builds the binding only once every lookup has succeeded. The
 * first id that cannot be found ends the lookups and is reported in a NullPointerException, so no
 * binding is ever returned with a null field.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Adds fan, mode, swing and temp rows to the power, time and week rows of the v1 detail binding;
 * the shared rows keep the same ids and field names.
 */
public final class ActivityDeviceTimerV2DetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ConstraintLayout layoutFan;

  @NonNull
  public final ConstraintLayout layoutMode;

  @NonNull
  public final ConstraintLayout layoutPower;

  @NonNull
  public final ConstraintLayout layoutSwing;

  @NonNull
  public final ConstraintLayout layoutTemp;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final ConstraintLayout layoutWeek;

  @NonNull
  public final TextView textFan;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textPower;

  @NonNull
  public final TextView textSwing;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textWeek;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the seventeen views in field order: the buttons, then the seven row layouts
   * alphabetically, then the seven texts, then the toolbar. Many parameters share a type, so two
   * swapped arguments of the same type still compile; calls must follow bind's order.
   */
  public ActivityDeviceTimerV2DetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull ConstraintLayout layoutFan, @NonNull ConstraintLayout layoutMode,
      @NonNull ConstraintLayout layoutPower, @NonNull ConstraintLayout layoutSwing,
      @NonNull ConstraintLayout layoutTemp, @NonNull ConstraintLayout layoutTime,
      @NonNull ConstraintLayout layoutWeek, @NonNull TextView textFan, @NonNull TextView textMode,
      @NonNull TextView textPower, @NonNull TextView textSwing, @NonNull TextView textTemp,
      @NonNull TextView textTime, @NonNull TextView textWeek, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutFan = layoutFan;
    this.layoutMode = layoutMode;
    this.layoutPower = layoutPower;
    this.layoutSwing = layoutSwing;
    this.layoutTemp = layoutTemp;
    this.layoutTime = layoutTime;
    this.layoutWeek = layoutWeek;
    this.textFan = textFan;
    this.textMode = textMode;
    this.textPower = textPower;
    this.textSwing = textSwing;
    this.textTemp = textTemp;
    this.textTime = textTime;
    this.textWeek = textWeek;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTimerV2DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTimerV2DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns this layout's root for bind rather than parent.
    // parent still informs the layout params, and when attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_device_timer_v2_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTimerV2DetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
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

      id = R.id.layout_fan;
      // Row layouts are resolved before any text view. So with layout_fan present but text_fan
      // missing, the lookups pass all seven rows, stop at text_fan, and leave id equal to
      // R.id.text_fan for the message.
      ConstraintLayout layoutFan = ViewBindings.findChildViewById(rootView, id);
      if (layoutFan == null) {
        break missingId;
      }

      id = R.id.layout_mode;
      ConstraintLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.layout_power;
      ConstraintLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layout_swing;
      ConstraintLayout layoutSwing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwing == null) {
        break missingId;
      }

      id = R.id.layout_temp;
      ConstraintLayout layoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemp == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_week;
      ConstraintLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.text_fan;
      // Each lookup's type comes from its assignment, so a view that has the right id but is not a
      // TextView fails with a ClassCastException rather than the missing-view error.
      TextView textFan = ViewBindings.findChildViewById(rootView, id);
      if (textFan == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_power;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      id = R.id.text_swing;
      TextView textSwing = ViewBindings.findChildViewById(rootView, id);
      if (textSwing == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_week;
      TextView textWeek = ViewBindings.findChildViewById(rootView, id);
      if (textWeek == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments follow the constructor's order
      // exactly.
      return new ActivityDeviceTimerV2DetailBinding((LinearLayout) rootView, buttonCancel,
          buttonSave, layoutFan, layoutMode, layoutPower, layoutSwing, layoutTemp, layoutTime,
          layoutWeek, textFan, textMode, textPower, textSwing, textTemp, textTime, textWeek,
          toolbar);
    }
    // Reached only via break. getResourceName renders the failing id as a package:type/entry
    // string, and concat appends it to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
