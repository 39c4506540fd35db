/*
 * Binds a settings layout with a LinearLayout root to typed references: two buttons, six
 * LinearLayout rows, six TextViews, a SwitchCompat and a toolbar. inflate expands the layout and
 * passes the root to bind. bind looks up each id in the written order and constructs the binding
 * only when all are present; otherwise it throws an exception naming the first missing id. The
 * public final fields are the only state, set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class DeviceThermostatArgumentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final Button buttonCancel;

  public final Button buttonSave;

  /**
   * Each layout field has a TextView field with the same suffix. The two are looked up
   * independently from the root, so the binding does not require one to sit inside the other.
   */
  public final LinearLayout layoutCorrectionTemp;

  public final LinearLayout layoutProtectTemp;

  public final LinearLayout layoutProtectTime;

  public final LinearLayout layoutTolerance;

  public final LinearLayout layoutTriggerProtectTime;

  public final LinearLayout layoutUpperLimit;

  /**
   * Typed as SwitchCompat, so the element with this id must be that class or a subclass. Otherwise
   * the assignment from findChildViewById fails with ClassCastException instead of taking the
   * missing-view path.
   */
  public final SwitchCompat switchShowFloorTemp;

  public final TextView textCorrectionTemp;

  public final TextView textProtectTemp;

  public final TextView textProtectTime;

  public final TextView textTolerance;

  public final TextView textTriggerProtectTime;

  public final TextView textUpperLimit;

  public final MaterialToolbar toolbar;

  /**
   * Stores each reference without null checks. Callers outside bind must pass non-null views
   * themselves.
   */
  public DeviceThermostatArgumentBinding(LinearLayout rootView,
      Button buttonCancel, Button buttonSave,
      LinearLayout layoutCorrectionTemp, LinearLayout layoutProtectTemp,
      LinearLayout layoutProtectTime, LinearLayout layoutTolerance,
      LinearLayout layoutTriggerProtectTime, LinearLayout layoutUpperLimit,
      SwitchCompat switchShowFloorTemp, TextView textCorrectionTemp,
      TextView textProtectTemp, TextView textProtectTime,
      TextView textTolerance, TextView textTriggerProtectTime,
      TextView textUpperLimit, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutCorrectionTemp = layoutCorrectionTemp;
    this.layoutProtectTemp = layoutProtectTemp;
    this.layoutProtectTime = layoutProtectTime;
    this.layoutTolerance = layoutTolerance;
    this.layoutTriggerProtectTime = layoutTriggerProtectTime;
    this.layoutUpperLimit = layoutUpperLimit;
    this.switchShowFloorTemp = switchShowFloorTemp;
    this.textCorrectionTemp = textCorrectionTemp;
    this.textProtectTemp = textProtectTemp;
    this.textProtectTime = textProtectTime;
    this.textTolerance = textTolerance;
    this.textTriggerProtectTime = textTriggerProtectTime;
    this.textUpperLimit = textUpperLimit;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceThermostatArgumentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceThermostatArgumentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The addView below does the
    // attaching and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c6_argument, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All six rows are checked before any of the texts. For example, if both layoutTolerance and
   * textTolerance are absent, the exception names layoutTolerance, because its check breaks out of
   * the block first.
   */
  public static DeviceThermostatArgumentBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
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

      // Reached only when every lookup succeeded. Six LinearLayout and six TextView parameters sit
      // in runs of the same type, so a swapped argument would compile and silently bind a row or
      // value to the wrong field.
      return new DeviceThermostatArgumentBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          layoutCorrectionTemp, layoutProtectTemp, layoutProtectTime, layoutTolerance,
          layoutTriggerProtectTime, layoutUpperLimit, switchShowFloorTemp, textCorrectionTemp,
          textProtectTemp, textProtectTime, textTolerance, textTriggerProtectTime, textUpperLimit,
          toolbar);
    }
    // getResourceName returns the package:id/entry form. For example, a missing switch gives a
    // message ending in :id/switchShowFloorTemp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
