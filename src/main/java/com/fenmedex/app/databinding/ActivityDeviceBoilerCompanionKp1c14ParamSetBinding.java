/*
 * Gives typed access to the activity_device_boiler_companion_kp1c14_param_set layout: cancel and
 * save buttons, a LinearLayout group with a TextView, and a toolbar. Inflation flows through the
 * inflate overloads into bind. bind resolves the five children in a fixed order and throws, naming
 * the first one that is absent. A successful bind yields an object whose fields all point into the
 * same view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceBoilerCompanionKp1c14ParamSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  /**
   * A LinearLayout nested under the LinearLayout root and distinct from rootView; bind finds it by
   * R.id.layout_correction_temp.
   */
  @NonNull
  public final LinearLayout layoutCorrectionTemp;

  @NonNull
  public final TextView textTempCorrection;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDeviceBoilerCompanionKp1c14ParamSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull LinearLayout layoutCorrectionTemp, @NonNull TextView textTempCorrection,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutCorrectionTemp = layoutCorrectionTemp;
    this.textTempCorrection = textTempCorrection;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBoilerCompanionKp1c14ParamSetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBoilerCompanionKp1c14ParamSetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks. The addView below is the only attaching
    // step, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_boiler_companion_kp1c14_param_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBoilerCompanionKp1c14ParamSetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      // R.id.button_cancel is also used by the set-timer binding. IDs are shared across layouts,
      // but findChildViewById searches only this root's descendants, so the two do not clash.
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

      id = R.id.layout_correction_temp;
      LinearLayout layoutCorrectionTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrectionTemp == null) {
        break missingId;
      }

      id = R.id.text_temp_correction;
      TextView textTempCorrection = ViewBindings.findChildViewById(rootView, id);
      if (textTempCorrection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All five children were found. The root cast here throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityDeviceBoilerCompanionKp1c14ParamSetBinding((LinearLayout) rootView,
          buttonCancel, buttonSave, layoutCorrectionTemp, textTempCorrection, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
