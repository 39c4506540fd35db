/*
 * Binds the activity_device_timer_v1_detail layout: a LinearLayout root with a toolbar, save and
 * cancel buttons, and three ConstraintLayout rows (power, time, week), each paired with a
 * TextView. inflate creates the tree and hands it to bind. bind resolves all nine views by id in a
 * fixed order and builds the binding only after every one is found. If any lookup fails, bind
 * throws a NullPointerException naming that id, so callers never get a binding with a null field.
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

public final class ActivityDeviceTimerV1DetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ConstraintLayout layoutPower;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final ConstraintLayout layoutWeek;

  @NonNull
  public final TextView textPower;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textWeek;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the fields directly without checks. bind guarantees each argument is non-null, so any
   * other caller must keep that contract itself.
   */
  public ActivityDeviceTimerV1DetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull ConstraintLayout layoutPower, @NonNull ConstraintLayout layoutTime,
      @NonNull ConstraintLayout layoutWeek, @NonNull TextView textPower,
      @NonNull TextView textTime, @NonNull TextView textWeek, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutPower = layoutPower;
    this.layoutTime = layoutTime;
    this.layoutWeek = layoutWeek;
    this.textPower = textPower;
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
  public static ActivityDeviceTimerV1DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTimerV1DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's own root to bind. parent only shapes the
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_timer_v1_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTimerV1DetailBinding bind(@NonNull View rootView) {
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

      id = R.id.layout_power;
      // Row layouts are fetched before the TextViews, so if a row and its text are both absent,
      // the row's id is the one reported. Each assignment to id comes before its lookup, which is
      // what lets the code after the block know which view failed.
      ConstraintLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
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

      id = R.id.text_power;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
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

      // Casts rootView to LinearLayout; a layout whose root has another type fails here with a
      // ClassCastException.
      return new ActivityDeviceTimerV1DetailBinding((LinearLayout) rootView, buttonCancel,
          buttonSave, layoutPower, layoutTime, layoutWeek, textPower, textTime, textWeek, toolbar);
    }
    // Reached only by a break, never by falling through, since the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
