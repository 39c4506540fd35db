/*
 * Holds typed references to the views of the activity_device_fresh_air_system_k01c0500_param_set
 * layout. These are a cancel and a save button, three ConstraintLayout containers, three text
 * views and a toolbar under a LinearLayout root. The inflate overloads build the layout and pass
 * its root to bind. bind finds all nine children in a fixed order before constructing the holder.
 * If one is absent it throws, naming the first ID it could not find.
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

public final class ActivityDeviceFreshAirSystemK01c0500ParamSetBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the received view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Shares R.id.button_cancel and R.id.button_save with the sensor binding, since IDs are
   * app-wide.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  /**
   * The three ConstraintLayout fields are found by their own IDs; their children are only bound
   * where listed here.
   */
  @NonNull
  public final ConstraintLayout layoutBacklight;

  @NonNull
  public final ConstraintLayout layoutMainData;

  @NonNull
  public final ConstraintLayout layoutTimezone;

  /**
   * The three TextView fields are looked up from the root, not from the containers above them.
   */
  @NonNull
  public final TextView textBacklight;

  @NonNull
  public final TextView textMainData;

  @NonNull
  public final TextView textTimezone;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root plus nine views, in the same order bind resolves them.
   */
  public ActivityDeviceFreshAirSystemK01c0500ParamSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull ConstraintLayout layoutBacklight, @NonNull ConstraintLayout layoutMainData,
      @NonNull ConstraintLayout layoutTimezone, @NonNull TextView textBacklight,
      @NonNull TextView textMainData, @NonNull TextView textTimezone,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutBacklight = layoutBacklight;
    this.layoutMainData = layoutMainData;
    this.layoutTimezone = layoutTimezone;
    this.textBacklight = textBacklight;
    this.textMainData = textMainData;
    this.textTimezone = textTimezone;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root set in the constructor.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFreshAirSystemK01c0500ParamSetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so default layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFreshAirSystemK01c0500ParamSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back for bind; any attachment is
    // done by addView below.
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k01c0500_param_set,
        parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFreshAirSystemK01c0500ParamSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Before each search id takes that view's ID, so a break leaves id on the missing one.
    // Example: if layout_main_data is absent, the backlight container has already been found, id
    // holds R.id.layout_main_data and the timezone views are not searched.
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

      id = R.id.layout_backlight;
      ConstraintLayout layoutBacklight = ViewBindings.findChildViewById(rootView, id);
      if (layoutBacklight == null) {
        break missingId;
      }

      id = R.id.layout_main_data;
      ConstraintLayout layoutMainData = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainData == null) {
        break missingId;
      }

      id = R.id.layout_timezone;
      ConstraintLayout layoutTimezone = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimezone == null) {
        break missingId;
      }

      id = R.id.text_backlight;
      // A view of another class under this ID makes the generic lookup throw ClassCastException at
      // this assignment.
      TextView textBacklight = ViewBindings.findChildViewById(rootView, id);
      if (textBacklight == null) {
        break missingId;
      }

      id = R.id.text_main_data;
      TextView textMainData = ViewBindings.findChildViewById(rootView, id);
      if (textMainData == null) {
        break missingId;
      }

      id = R.id.text_timezone;
      TextView textTimezone = ViewBindings.findChildViewById(rootView, id);
      if (textTimezone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded.
      return new ActivityDeviceFreshAirSystemK01c0500ParamSetBinding((LinearLayout) rootView,
          buttonCancel, buttonSave, layoutBacklight, layoutMainData, layoutTimezone, textBacklight,
          textMainData, textTimezone, toolbar);
    }
    // Maps the failing integer ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
