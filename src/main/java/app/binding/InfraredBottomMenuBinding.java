/*
 * Binds an inflated layout whose root is a LinearLayout to seven MaterialButton fields, looked up
 * by ids written partly in snake_case and partly in camelCase. Either inflate method leads to
 * bind, which checks every id before building the object and throws on the first one it cannot
 * find, so a binding it returns is complete.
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

public final class InfraredBottomMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonStatisticsClear;

  @NonNull
  public final MaterialButton buttonSubdev;

  @NonNull
  public final MaterialButton textCancel;

  @NonNull
  public final MaterialButton textDataStatistics;

  @NonNull
  public final MaterialButton textDeviceInfo;

  @NonNull
  public final MaterialButton textParamSet;

  @NonNull
  public final MaterialButton textPowerDataStatistics;

  /**
   * Assigns the seven buttons as given; no lookup or null check happens here.
   */
  public InfraredBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonStatisticsClear, @NonNull MaterialButton buttonSubdev,
      @NonNull MaterialButton textCancel, @NonNull MaterialButton textDataStatistics,
      @NonNull MaterialButton textDeviceInfo, @NonNull MaterialButton textParamSet,
      @NonNull MaterialButton textPowerDataStatistics) {
    this.rootView = rootView;
    this.buttonStatisticsClear = buttonStatisticsClear;
    this.buttonSubdev = buttonSubdev;
    this.textCancel = textCancel;
    this.textDataStatistics = textDataStatistics;
    this.textDeviceInfo = textDeviceInfo;
    this.textParamSet = textParamSet;
    this.textPowerDataStatistics = textPowerDataStatistics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfraredBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent; attaching, if requested, is a separate addView.
    View root = inflater.inflate(R.layout.view_menu_infrared_kp5c9_bottom_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredBottomMenuBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The block exits early through a labeled break whenever a child is absent, leaving id set to
    // that child for the error path after it.
    missingId: {
      id = R.id.button_statistics_clear;
      MaterialButton buttonStatisticsClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatisticsClear == null) {
        break missingId;
      }

      id = R.id.button_subdev;
      MaterialButton buttonSubdev = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubdev == null) {
        break missingId;
      }

      // This and the following ids keep their camelCase form, so the R.id constants must match the
      // layout's ids exactly as written there.
      id = R.id.textCancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textDataStatistics;
      MaterialButton textDataStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textDataStatistics == null) {
        break missingId;
      }

      id = R.id.textDeviceInfo;
      MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceInfo == null) {
        break missingId;
      }

      id = R.id.textParamSet;
      MaterialButton textParamSet = ViewBindings.findChildViewById(rootView, id);
      if (textParamSet == null) {
        break missingId;
      }

      id = R.id.textPowerDataStatistics;
      MaterialButton textPowerDataStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textPowerDataStatistics == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; even with all seven buttons found, any
      // other root type fails here with ClassCastException.
      return new InfraredBottomMenuBinding((LinearLayout) rootView, buttonStatisticsClear,
          buttonSubdev, textCancel, textDataStatistics, textDeviceInfo, textParamSet,
          textPowerDataStatistics);
    }
    // Only a break reaches this point; the missing id is converted to its resource name so the
    // exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
