/*
 * Binds view_menu_infrared_kp5c9_bottom_window, a LinearLayout root with seven required
 * MaterialButtons. inflate builds the tree from that layout and passes the root to bind. bind
 * resolves each id in a fixed order and constructs the binding only once all seven are found. If a
 * lookup fails, bind throws naming that id, so no binding ever holds a partial set of views.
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

public final class ViewMenuInfraredKp5c9BottomWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each button field is final and set once from the constructor's arguments.
   */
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
   * Stores the root and the seven buttons unchecked, in the same order bind looks them up.
   */
  public ViewMenuInfraredKp5c9BottomWindowBinding(@NonNull LinearLayout rootView,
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
  public static ViewMenuInfraredKp5c9BottomWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must place the returned root in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuInfraredKp5c9BottomWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root rather than parent; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_menu_infrared_kp5c9_bottom_window, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuInfraredKp5c9BottomWindowBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first missing id is reported.
    int id;
    // A failed lookup breaks to the error path with id holding the id being searched; the return
    // inside runs only when every lookup succeeded.
    missingId: {
      // Example: if button_statistics_clear and button_subdev are found but textCancel is missing,
      // the message names textCancel, and the four ids after it are never searched.
      id = R.id.button_statistics_clear;
      MaterialButton buttonStatisticsClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatisticsClear == null) {
        break missingId;
      }

      // The id here is button_subdev, all lowercase, while the field is buttonSubdev; the layout
      // must use this exact spelling.
      id = R.id.button_subdev;
      MaterialButton buttonSubdev = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubdev == null) {
        break missingId;
      }

      // From here the ids switch to camelCase, e.g. textCancel, unlike the snake_case text_cancel
      // used by other menus, so each must match this layout's spelling.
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

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewMenuInfraredKp5c9BottomWindowBinding((LinearLayout) rootView,
          buttonStatisticsClear, buttonSubdev, textCancel, textDataStatistics, textDeviceInfo,
          textParamSet, textPowerDataStatistics);
    }
    // getResourceName turns the numeric id into its package:type/entry name; an id unknown to the
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
