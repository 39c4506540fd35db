/*
 * Binds a popup menu layout whose LinearLayout root holds eleven MaterialButtons, exposed as final
 * fields. The field names start with text but the type is MaterialButton, so callers get the
 * button type directly. inflate creates the menu view and passes its root to bind. bind resolves
 * each button by id in a fixed order and either returns the full binding or throws, naming the
 * first absent id.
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

public final class ThermostatPopupMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton textAntifreezeConfig;

  @NonNull
  public final MaterialButton textCancel;

  @NonNull
  public final MaterialButton textDelayShutdown;

  @NonNull
  public final MaterialButton textDeviceInfo;

  @NonNull
  public final MaterialButton textEnergyData;

  @NonNull
  public final MaterialButton textEnvironmentData;

  @NonNull
  public final MaterialButton textHighOrder;

  @NonNull
  public final MaterialButton textLock;

  @NonNull
  public final MaterialButton textParamSet;

  @NonNull
  public final MaterialButton textPowerOffMemory;

  @NonNull
  public final MaterialButton textTimer;

  /**
   * Takes the root and the eleven buttons in the same order bind finds them; nothing here checks
   * them for null.
   */
  public ThermostatPopupMenuBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton textAntifreezeConfig, @NonNull MaterialButton textCancel,
      @NonNull MaterialButton textDelayShutdown, @NonNull MaterialButton textDeviceInfo,
      @NonNull MaterialButton textEnergyData, @NonNull MaterialButton textEnvironmentData,
      @NonNull MaterialButton textHighOrder, @NonNull MaterialButton textLock,
      @NonNull MaterialButton textParamSet, @NonNull MaterialButton textPowerOffMemory,
      @NonNull MaterialButton textTimer) {
    this.rootView = rootView;
    this.textAntifreezeConfig = textAntifreezeConfig;
    this.textCancel = textCancel;
    this.textDelayShutdown = textDelayShutdown;
    this.textDeviceInfo = textDeviceInfo;
    this.textEnergyData = textEnergyData;
    this.textEnvironmentData = textEnvironmentData;
    this.textHighOrder = textHighOrder;
    this.textLock = textLock;
    this.textParamSet = textParamSet;
    this.textPowerOffMemory = textPowerOffMemory;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing false keeps the inflater returning the
    // menu's own root, which bind requires.
    View root = inflater.inflate(R.layout.view_pop_menu_device_thermostat_kp01c1510, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatPopupMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each search, so a break reports the right view. For example, with
    // the first three buttons present and textDeviceInfo absent, id is R.id.textDeviceInfo and the
    // other seven are skipped.
    missingId: {
      id = R.id.text_antifreeze_config;
      MaterialButton textAntifreezeConfig = ViewBindings.findChildViewById(rootView, id);
      if (textAntifreezeConfig == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_delay_shutdown;
      MaterialButton textDelayShutdown = ViewBindings.findChildViewById(rootView, id);
      if (textDelayShutdown == null) {
        break missingId;
      }

      id = R.id.textDeviceInfo;
      MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceInfo == null) {
        break missingId;
      }

      id = R.id.text_energy_data;
      MaterialButton textEnergyData = ViewBindings.findChildViewById(rootView, id);
      if (textEnergyData == null) {
        break missingId;
      }

      id = R.id.text_environment_data;
      MaterialButton textEnvironmentData = ViewBindings.findChildViewById(rootView, id);
      if (textEnvironmentData == null) {
        break missingId;
      }

      id = R.id.text_high_order;
      MaterialButton textHighOrder = ViewBindings.findChildViewById(rootView, id);
      if (textHighOrder == null) {
        break missingId;
      }

      id = R.id.text_lock;
      MaterialButton textLock = ViewBindings.findChildViewById(rootView, id);
      if (textLock == null) {
        break missingId;
      }

      id = R.id.text_param_set;
      MaterialButton textParamSet = ViewBindings.findChildViewById(rootView, id);
      if (textParamSet == null) {
        break missingId;
      }

      id = R.id.text_power_off_memory;
      MaterialButton textPowerOffMemory = ViewBindings.findChildViewById(rootView, id);
      if (textPowerOffMemory == null) {
        break missingId;
      }

      id = R.id.text_timer;
      MaterialButton textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a layout whose top view is another type fails here with
      // ClassCastException.
      return new ThermostatPopupMenuBinding((LinearLayout) rootView, textAntifreezeConfig,
          textCancel, textDelayShutdown, textDeviceInfo, textEnergyData, textEnvironmentData,
          textHighOrder, textLock, textParamSet, textPowerOffMemory, textTimer);
    }
    // Only a break reaches this point, so id is the first missing button's id and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
