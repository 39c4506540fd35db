/*
 * Binds a shower-mode layout with three buttons under a LinearLayout root. Inflation only produces
 * the root, and bind resolves buttonAdultBathing, buttonChildrenBathing and buttonOldManBathing in
 * that order. It throws a NullPointerException naming the first id that is not found.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewWaterHeaterK4c2SelectShowerModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonAdultBathing;

  @NonNull
  public final Button buttonChildrenBathing;

  @NonNull
  public final Button buttonOldManBathing;

  public ViewWaterHeaterK4c2SelectShowerModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAdultBathing, @NonNull Button buttonChildrenBathing,
      @NonNull Button buttonOldManBathing) {
    this.rootView = rootView;
    this.buttonAdultBathing = buttonAdultBathing;
    this.buttonChildrenBathing = buttonChildrenBathing;
    this.buttonOldManBathing = buttonOldManBathing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaterHeaterK4c2SelectShowerModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaterHeaterK4c2SelectShowerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards attaches the root at most once, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_water_heater_k4c2_select_shower_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaterHeaterK4c2SelectShowerModeBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries the failing id out to the resource-name lookup below.
    missingId: {
      id = R.id.buttonAdultBathing;
      Button buttonAdultBathing = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdultBathing == null) {
        break missingId;
      }

      id = R.id.buttonChildrenBathing;
      Button buttonChildrenBathing = ViewBindings.findChildViewById(rootView, id);
      if (buttonChildrenBathing == null) {
        break missingId;
      }

      id = R.id.buttonOldManBathing;
      Button buttonOldManBathing = ViewBindings.findChildViewById(rootView, id);
      if (buttonOldManBathing == null) {
        break missingId;
      }

      return new ViewWaterHeaterK4c2SelectShowerModeBinding((LinearLayout) rootView,
          buttonAdultBathing, buttonChildrenBathing, buttonOldManBathing);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
