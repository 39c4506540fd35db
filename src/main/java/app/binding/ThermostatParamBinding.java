/*
 * Binds a layout whose LinearLayout root holds a toolbar, cancel and save buttons, one switch, and
 * seven pairs of a row layout and a text view. Both inflate overloads run through bind, which
 * finds each of the 18 children by id inside the root in a fixed order and hands them to the
 * constructor. The first id that cannot be found aborts the whole binding with a
 * NullPointerException carrying its resource name, so every listed view must exist in the layout
 * for any screen using this class to open.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Holds only final view references taken from one inflated tree; a newly inflated layout needs a
 * new instance.
 */
public final class ThermostatParamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final LinearLayout layoutAntifreezeTemp;

  @NonNull
  public final LinearLayout layoutCorrectionTemp;

  @NonNull
  public final LinearLayout layoutProtectTemp;

  @NonNull
  public final LinearLayout layoutProtectTime;

  @NonNull
  public final LinearLayout layoutTolerance;

  @NonNull
  public final LinearLayout layoutTriggerProtectTime;

  @NonNull
  public final LinearLayout layoutUpperLimit;

  @NonNull
  public final SwitchCompat switchShowFloorTemp;

  @NonNull
  public final TextView textAntifreezeTemp;

  @NonNull
  public final TextView textCorrectionTemp;

  @NonNull
  public final TextView textProtectTemp;

  @NonNull
  public final TextView textProtectTime;

  @NonNull
  public final TextView textTolerance;

  @NonNull
  public final TextView textTriggerProtectTime;

  @NonNull
  public final TextView textUpperLimit;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the 19 arguments without checking them; bind guarantees they are non-null, so direct
   * callers must do the same.
   */
  public ThermostatParamBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSave, @NonNull LinearLayout layoutAntifreezeTemp,
      @NonNull LinearLayout layoutCorrectionTemp, @NonNull LinearLayout layoutProtectTemp,
      @NonNull LinearLayout layoutProtectTime, @NonNull LinearLayout layoutTolerance,
      @NonNull LinearLayout layoutTriggerProtectTime, @NonNull LinearLayout layoutUpperLimit,
      @NonNull SwitchCompat switchShowFloorTemp, @NonNull TextView textAntifreezeTemp,
      @NonNull TextView textCorrectionTemp, @NonNull TextView textProtectTemp,
      @NonNull TextView textProtectTime, @NonNull TextView textTolerance,
      @NonNull TextView textTriggerProtectTime, @NonNull TextView textUpperLimit,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutAntifreezeTemp = layoutAntifreezeTemp;
    this.layoutCorrectionTemp = layoutCorrectionTemp;
    this.layoutProtectTemp = layoutProtectTemp;
    this.layoutProtectTime = layoutProtectTime;
    this.layoutTolerance = layoutTolerance;
    this.layoutTriggerProtectTime = layoutTriggerProtectTime;
    this.layoutUpperLimit = layoutUpperLimit;
    this.switchShowFloorTemp = switchShowFloorTemp;
    this.textAntifreezeTemp = textAntifreezeTemp;
    this.textCorrectionTemp = textCorrectionTemp;
    this.textProtectTemp = textProtectTemp;
    this.textProtectTime = textProtectTime;
    this.textTolerance = textTolerance;
    this.textTriggerProtectTime = textTriggerProtectTime;
    this.textUpperLimit = textUpperLimit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must then add getRoot() to a container
   * or window.
   */
  @NonNull
  public static ThermostatParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so root is this layout's own
    // LinearLayout top view and parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kd5p7010_param, parent, false);
    // parent is dereferenced without a check, so null with attachToParent true throws before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a LinearLayout whose subtree contains all 18 ids; each call looks them
   * up again and returns a new binding, with no caching.
   */
  @NonNull
  public static ThermostatParamBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // All seven row layouts are looked up before any of the text views, so if layoutProtectTemp
    // and textTolerance are both absent, the exception names layoutProtectTemp.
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

      id = R.id.layout_antifreeze_temp;
      LinearLayout layoutAntifreezeTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutAntifreezeTemp == null) {
        break missingId;
      }

      // Ids here mix snake_case, as in layout_antifreeze_temp, with camelCase, as in
      // layoutCorrectionTemp, while every field is camelCase; each constant must match the id's
      // spelling in the layout resource, not the field name.
      id = R.id.layoutCorrectionTemp;
      LinearLayout layoutCorrectionTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrectionTemp == null) {
        break missingId;
      }

      id = R.id.layoutProtectTemp;
      LinearLayout layoutProtectTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtectTemp == null) {
        break missingId;
      }

      id = R.id.layoutProtectTime;
      LinearLayout layoutProtectTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtectTime == null) {
        break missingId;
      }

      id = R.id.layoutTolerance;
      LinearLayout layoutTolerance = ViewBindings.findChildViewById(rootView, id);
      if (layoutTolerance == null) {
        break missingId;
      }

      id = R.id.layoutTriggerProtectTime;
      LinearLayout layoutTriggerProtectTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTriggerProtectTime == null) {
        break missingId;
      }

      id = R.id.layoutUpperLimit;
      LinearLayout layoutUpperLimit = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpperLimit == null) {
        break missingId;
      }

      id = R.id.switchShowFloorTemp;
      SwitchCompat switchShowFloorTemp = ViewBindings.findChildViewById(rootView, id);
      if (switchShowFloorTemp == null) {
        break missingId;
      }

      id = R.id.text_antifreeze_temp;
      TextView textAntifreezeTemp = ViewBindings.findChildViewById(rootView, id);
      if (textAntifreezeTemp == null) {
        break missingId;
      }

      id = R.id.textCorrectionTemp;
      TextView textCorrectionTemp = ViewBindings.findChildViewById(rootView, id);
      if (textCorrectionTemp == null) {
        break missingId;
      }

      id = R.id.textProtectTemp;
      TextView textProtectTemp = ViewBindings.findChildViewById(rootView, id);
      if (textProtectTemp == null) {
        break missingId;
      }

      id = R.id.textProtectTime;
      TextView textProtectTime = ViewBindings.findChildViewById(rootView, id);
      if (textProtectTime == null) {
        break missingId;
      }

      id = R.id.textTolerance;
      TextView textTolerance = ViewBindings.findChildViewById(rootView, id);
      if (textTolerance == null) {
        break missingId;
      }

      id = R.id.textTriggerProtectTime;
      TextView textTriggerProtectTime = ViewBindings.findChildViewById(rootView, id);
      if (textTriggerProtectTime == null) {
        break missingId;
      }

      id = R.id.textUpperLimit;
      TextView textUpperLimit = ViewBindings.findChildViewById(rootView, id);
      if (textUpperLimit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout. The seven LinearLayout and seven TextView arguments must stay in
      // constructor order, because a swap within either group would still compile.
      return new ThermostatParamBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          layoutAntifreezeTemp, layoutCorrectionTemp, layoutProtectTemp, layoutProtectTime,
          layoutTolerance, layoutTriggerProtectTime, layoutUpperLimit, switchShowFloorTemp,
          textAntifreezeTemp, textCorrectionTemp, textProtectTemp, textProtectTime, textTolerance,
          textTriggerProtectTime, textUpperLimit, toolbar);
    }
    // Resolves the last assigned id to its full resource name; for example, a missing
    // switchShowFloorTemp leaves id at R.id.switchShowFloorTemp and the message ends with
    // id/switchShowFloorTemp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
