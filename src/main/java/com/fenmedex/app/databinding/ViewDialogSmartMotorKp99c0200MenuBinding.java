/*
 * Binds the view_dialog_smart_motor_kp99c0200_menu layout, a LinearLayout root holding six
 * MaterialButton entries: cancel, delay shutdown, device info, mode config, param set and timer.
 * inflate builds the view tree and passes it to bind, which looks up each button in that order and
 * either returns a binding that holds all six or throws an exception naming the first one missing.
 * The fields are final, so each binding is tied to the tree it was built from.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewDialogSmartMotorKp99c0200MenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton textCancel;

  @NonNull
  public final MaterialButton textDelayShutdown;

  @NonNull
  public final MaterialButton textDeviceInfo;

  @NonNull
  public final MaterialButton textModeConfig;

  @NonNull
  public final MaterialButton textParamSet;

  @NonNull
  public final MaterialButton textTimer;

  public ViewDialogSmartMotorKp99c0200MenuBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton textCancel, @NonNull MaterialButton textDelayShutdown,
      @NonNull MaterialButton textDeviceInfo, @NonNull MaterialButton textModeConfig,
      @NonNull MaterialButton textParamSet, @NonNull MaterialButton textTimer) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDelayShutdown = textDelayShutdown;
    this.textDeviceInfo = textDeviceInfo;
    this.textModeConfig = textModeConfig;
    this.textParamSet = textParamSet;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogSmartMotorKp99c0200MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the menu root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogSmartMotorKp99c0200MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the parent's layout
    // params while leaving attachment optional; a true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_dialog_smart_motor_kp99c0200_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogSmartMotorKp99c0200MenuBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view, so a missing one is named in the exception.
    int id;
    // Six checks run before construction; any null result jumps past the return to the throw, so a
    // partly matching layout never yields a binding.
    missingId: {
      id = R.id.text_cancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // Checked after text_cancel, so if both are missing the exception names text_cancel.
      id = R.id.text_delay_shutdown;
      MaterialButton textDelayShutdown = ViewBindings.findChildViewById(rootView, id);
      if (textDelayShutdown == null) {
        break missingId;
      }

      id = R.id.text_device_info;
      MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceInfo == null) {
        break missingId;
      }

      id = R.id.text_mode_config;
      MaterialButton textModeConfig = ViewBindings.findChildViewById(rootView, id);
      if (textModeConfig == null) {
        break missingId;
      }

      id = R.id.text_param_set;
      MaterialButton textParamSet = ViewBindings.findChildViewById(rootView, id);
      if (textParamSet == null) {
        break missingId;
      }

      // The last lookup; reaching the return means every one of the six buttons was found.
      id = R.id.text_timer;
      MaterialButton textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException
      // after all lookups have succeeded.
      return new ViewDialogSmartMotorKp99c0200MenuBinding((LinearLayout) rootView, textCancel,
          textDelayShutdown, textDeviceInfo, textModeConfig, textParamSet, textTimer);
    }
    // Turns the failed numeric ID into its resource name so the message names the missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
