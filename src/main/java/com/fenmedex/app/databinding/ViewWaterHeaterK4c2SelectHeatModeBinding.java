/*
 * Binds a heat-mode selection layout: a LinearLayout root with seven mode buttons and two nested
 * LinearLayouts, each exposed as a final field. Both inflate overloads inflate the same layout and
 * pass its root to bind. bind checks the ids in declaration order, from button3DHeat to
 * layoutMode2, and stops at the first one it cannot find. That id's resource name goes into a
 * NullPointerException message, so the error names exactly one view even when several are missing.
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

public final class ViewWaterHeaterK4c2SelectHeatModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button3DHeat;

  @NonNull
  public final Button buttonModeAutumn;

  @NonNull
  public final Button buttonModeSpring;

  @NonNull
  public final Button buttonModeSummer;

  @NonNull
  public final Button buttonModeWinter;

  @NonNull
  public final Button buttonSaveMode;

  @NonNull
  public final Button buttonSmartMode;

  @NonNull
  public final LinearLayout layoutMode1;

  @NonNull
  public final LinearLayout layoutMode2;

  public ViewWaterHeaterK4c2SelectHeatModeBinding(@NonNull LinearLayout rootView,
      @NonNull Button button3DHeat, @NonNull Button buttonModeAutumn,
      @NonNull Button buttonModeSpring, @NonNull Button buttonModeSummer,
      @NonNull Button buttonModeWinter, @NonNull Button buttonSaveMode,
      @NonNull Button buttonSmartMode, @NonNull LinearLayout layoutMode1,
      @NonNull LinearLayout layoutMode2) {
    this.rootView = rootView;
    this.button3DHeat = button3DHeat;
    this.buttonModeAutumn = buttonModeAutumn;
    this.buttonModeSpring = buttonModeSpring;
    this.buttonModeSummer = buttonModeSummer;
    this.buttonModeWinter = buttonModeWinter;
    this.buttonSaveMode = buttonSaveMode;
    this.buttonSmartMode = buttonSmartMode;
    this.layoutMode1 = layoutMode1;
    this.layoutMode2 = layoutMode2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaterHeaterK4c2SelectHeatModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaterHeaterK4c2SelectHeatModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false applies the parent's layout params without attaching the
    // view. It is attached explicitly below only when the flag is true, and in that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view_water_heater_k4c2_select_heat_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaterHeaterK4c2SelectHeatModeBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the child that was not found, skips the constructor and falls
    // through to the exception.
    missingId: {
      id = R.id.button3DHeat;
      Button button3DHeat = ViewBindings.findChildViewById(rootView, id);
      if (button3DHeat == null) {
        break missingId;
      }

      id = R.id.buttonModeAutumn;
      Button buttonModeAutumn = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeAutumn == null) {
        break missingId;
      }

      id = R.id.buttonModeSpring;
      Button buttonModeSpring = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeSpring == null) {
        break missingId;
      }

      id = R.id.buttonModeSummer;
      Button buttonModeSummer = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeSummer == null) {
        break missingId;
      }

      id = R.id.buttonModeWinter;
      Button buttonModeWinter = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeWinter == null) {
        break missingId;
      }

      id = R.id.buttonSaveMode;
      Button buttonSaveMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveMode == null) {
        break missingId;
      }

      id = R.id.buttonSmartMode;
      Button buttonSmartMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSmartMode == null) {
        break missingId;
      }

      // The two group layouts are looked up last. If either is missing, the seven buttons already
      // found are discarded and the exception names this id.
      id = R.id.layoutMode1;
      LinearLayout layoutMode1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode1 == null) {
        break missingId;
      }

      id = R.id.layoutMode2;
      LinearLayout layoutMode2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode2 == null) {
        break missingId;
      }

      // The cast requires bind to be given the layout's top view, which must be a LinearLayout.
      return new ViewWaterHeaterK4c2SelectHeatModeBinding((LinearLayout) rootView, button3DHeat,
          buttonModeAutumn, buttonModeSpring, buttonModeSummer, buttonModeWinter, buttonSaveMode,
          buttonSmartMode, layoutMode1, layoutMode2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
