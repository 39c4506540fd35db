/*
 * Holds typed references to the views of the activity_device_fresh_air_system_k01c0500_sensor
 * layout. These are three buttons, a RecyclerView and a toolbar under a LinearLayout root. The
 * inflate overloads build the layout and pass its root to bind. bind resolves the five children in
 * order and constructs the holder only when all are present. It throws a NullPointerException
 * naming the first absent ID.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceFreshAirSystemK01c0500SensorBinding implements ViewBinding {
  /**
   * Root view, cast from what bind receives.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonCancelRelation;

  @NonNull
  public final Button buttonSave;

  /**
   * A plain RecyclerView here, while the same R.id.recycler_view is typed FullRecyclerView in
   * another binding; each layout decides the class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the root plus five views in bind's lookup order.
   */
  public ActivityDeviceFreshAirSystemK01c0500SensorBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonCancelRelation,
      @NonNull Button buttonSave, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCancelRelation = buttonCancelRelation;
    this.buttonSave = buttonSave;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFreshAirSystemK01c0500SensorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFreshAirSystemK01c0500SensorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; the addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.activity_device_fresh_air_system_k01c0500_sensor, parent,
        false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFreshAirSystemK01c0500SensorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it names the missing view. Example: with
    // button_cancel_relation absent, id holds that ID and button_save is never searched.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_cancel_relation;
      Button buttonCancelRelation = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelRelation == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all five lookups return a view.
      return new ActivityDeviceFreshAirSystemK01c0500SensorBinding((LinearLayout) rootView,
          buttonCancel, buttonCancelRelation, buttonSave, recyclerView, toolbar);
    }
    // Turns the integer ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
