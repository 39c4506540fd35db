/*
 * Binds a pop-up menu laid out as a LinearLayout of six MaterialButtons and keeps a field for each
 * one. Both inflate overloads finish in bind, which finds the buttons one by one. It returns the
 * holder only when every lookup succeeds; a missing button ends the search with a
 * NullPointerException.
 */
package app.binding;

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

@SuppressWarnings("all")
public final class PopMenuDeviceSinglePlantsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each text-prefixed field below holds a MaterialButton, not a TextView.
   */
  @NonNull
  public final MaterialButton textAlarmMsg;

  @NonNull
  public final MaterialButton textArg;

  @NonNull
  public final MaterialButton textCancel;

  @NonNull
  public final MaterialButton textDeviceInfo;

  @NonNull
  public final MaterialButton textShareDevice;

  @NonNull
  public final MaterialButton textTimer;

  public PopMenuDeviceSinglePlantsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton textAlarmMsg, @NonNull MaterialButton textArg,
      @NonNull MaterialButton textCancel, @NonNull MaterialButton textDeviceInfo,
      @NonNull MaterialButton textShareDevice, @NonNull MaterialButton textTimer) {
    this.rootView = rootView;
    this.textAlarmMsg = textAlarmMsg;
    this.textArg = textArg;
    this.textCancel = textCancel;
    this.textDeviceInfo = textDeviceInfo;
    this.textShareDevice = textShareDevice;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuDeviceSinglePlantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuDeviceSinglePlantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the menu root itself; with true it
    // would return the parent, which is not what bind expects.
    View root = inflater.inflate(R.layout.view_pop_menu_device_simgle_plants_k10c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuDeviceSinglePlantsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so after a break, id names the missing view. For example,
    // if textAlarmMsg through textShareDevice are found but textTimer is not, the exception reads
    // Missing required view with ID: followed by textTimer's full resource name.
    int id;
    missingId: {
      id = R.id.textAlarmMsg;
      MaterialButton textAlarmMsg = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmMsg == null) {
        break missingId;
      }

      id = R.id.textArg;
      MaterialButton textArg = ViewBindings.findChildViewById(rootView, id);
      if (textArg == null) {
        break missingId;
      }

      id = R.id.textCancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textDeviceInfo;
      MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceInfo == null) {
        break missingId;
      }

      id = R.id.textShareDevice;
      MaterialButton textShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (textShareDevice == null) {
        break missingId;
      }

      id = R.id.textTimer;
      MaterialButton textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      return new PopMenuDeviceSinglePlantsBinding((LinearLayout) rootView, textAlarmMsg, textArg,
          textCancel, textDeviceInfo, textShareDevice, textTimer);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
