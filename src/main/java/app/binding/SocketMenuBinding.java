/*
 * Binds a popup socket menu layout whose eleven entries are all MaterialButtons under a
 * LinearLayout root, although most of the fields have text-prefixed names. inflate creates the
 * view tree and hands it to bind, which resolves the eleven buttons in a fixed order and fails on
 * the first absent id. The binding attaches no listeners and only returns references, so click
 * handling must be set up by the code that uses it.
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

public final class SocketMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonStatisticsClear;

  /**
   * Despite the text prefix this is a MaterialButton, and the lookup in bind needs that type at
   * this id.
   */
  @NonNull
  public final MaterialButton textAlarmMsg;

  @NonNull
  public final MaterialButton textAlarmSet;

  @NonNull
  public final MaterialButton textCancel;

  @NonNull
  public final MaterialButton textDelayShutdown;

  @NonNull
  public final MaterialButton textDeviceInfo;

  @NonNull
  public final MaterialButton textElectricity;

  @NonNull
  public final MaterialButton textPowerOffMemory;

  @NonNull
  public final MaterialButton textSafetyMonitoring;

  @NonNull
  public final MaterialButton textShareDevice;

  @NonNull
  public final MaterialButton textTimer;

  /**
   * Parameters follow the lookup order in bind; all eleven buttons share one type, so a wrong
   * order would compile and bind the wrong buttons to the fields.
   */
  public SocketMenuBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonStatisticsClear, @NonNull MaterialButton textAlarmMsg,
      @NonNull MaterialButton textAlarmSet, @NonNull MaterialButton textCancel,
      @NonNull MaterialButton textDelayShutdown, @NonNull MaterialButton textDeviceInfo,
      @NonNull MaterialButton textElectricity, @NonNull MaterialButton textPowerOffMemory,
      @NonNull MaterialButton textSafetyMonitoring, @NonNull MaterialButton textShareDevice,
      @NonNull MaterialButton textTimer) {
    this.rootView = rootView;
    this.buttonStatisticsClear = buttonStatisticsClear;
    this.textAlarmMsg = textAlarmMsg;
    this.textAlarmSet = textAlarmSet;
    this.textCancel = textCancel;
    this.textDelayShutdown = textDelayShutdown;
    this.textDeviceInfo = textDeviceInfo;
    this.textElectricity = textElectricity;
    this.textPowerOffMemory = textPowerOffMemory;
    this.textSafetyMonitoring = textSafetyMonitoring;
    this.textShareDevice = textShareDevice;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root captured at construction.
    return rootView;
  }

  @NonNull
  public static SocketMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocketMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout params come from parent while the
    // returned view stays the menu root for bind.
    View root = inflater.inflate(R.layout.view_pop_device_socket_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocketMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out of the block with id still set to the id that was not found.
    missingId: {
      // The ids mix snake_case and camelCase, such as button_statistics_clear here and
      // textAlarmMsg next; each must match the layout's id exactly.
      id = R.id.button_statistics_clear;
      MaterialButton buttonStatisticsClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatisticsClear == null) {
        break missingId;
      }

      id = R.id.textAlarmMsg;
      MaterialButton textAlarmMsg = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmMsg == null) {
        break missingId;
      }

      id = R.id.textAlarmSet;
      MaterialButton textAlarmSet = ViewBindings.findChildViewById(rootView, id);
      if (textAlarmSet == null) {
        break missingId;
      }

      id = R.id.textCancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // Also snake_case, although its field name is camelCase.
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

      id = R.id.textElectricity;
      MaterialButton textElectricity = ViewBindings.findChildViewById(rootView, id);
      if (textElectricity == null) {
        break missingId;
      }

      id = R.id.text_power_off_memory;
      MaterialButton textPowerOffMemory = ViewBindings.findChildViewById(rootView, id);
      if (textPowerOffMemory == null) {
        break missingId;
      }

      id = R.id.text_safety_monitoring;
      MaterialButton textSafetyMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (textSafetyMonitoring == null) {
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

      // The cast requires the layout root to be a LinearLayout.
      return new SocketMenuBinding((LinearLayout) rootView, buttonStatisticsClear, textAlarmMsg,
          textAlarmSet, textCancel, textDelayShutdown, textDeviceInfo, textElectricity,
          textPowerOffMemory, textSafetyMonitoring, textShareDevice, textTimer);
    }
    // For example, a missing textTimer is reported with a name ending in ":id/textTimer".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of leaving a null button in the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
