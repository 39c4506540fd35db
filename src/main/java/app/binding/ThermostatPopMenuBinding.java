/*
 * Binds a pop-up menu layout holding ten MaterialButtons under a LinearLayout root. inflate
 * inflates the layout and hands the root to bind. bind resolves the ten ids in the order the
 * fields are declared and builds the binding only when every button is found. The first absent id
 * ends the search with an exception naming it. Menu actions are not wired here; callers attach
 * listeners through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ThermostatPopMenuBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Every field shares the MaterialButton type, so nothing at compile time stops two of them being
   * passed in the wrong constructor slots.
   */
  public final MaterialButton textCancel;

  public final MaterialButton textDeviceInfo;

  public final MaterialButton textMessage;

  public final MaterialButton textParam;

  public final MaterialButton textPeakValleySwitch;

  public final MaterialButton textPowerDataStatistics;

  public final MaterialButton textPriceSet;

  public final MaterialButton textSmart;

  public final MaterialButton textStatistics;

  public final MaterialButton textTime;

  public ThermostatPopMenuBinding(LinearLayout rootView,
      MaterialButton textCancel, MaterialButton textDeviceInfo,
      MaterialButton textMessage, MaterialButton textParam,
      MaterialButton textPeakValleySwitch,
      MaterialButton textPowerDataStatistics, MaterialButton textPriceSet,
      MaterialButton textSmart, MaterialButton textStatistics,
      MaterialButton textTime) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDeviceInfo = textDeviceInfo;
    this.textMessage = textMessage;
    this.textParam = textParam;
    this.textPeakValleySwitch = textPeakValleySwitch;
    this.textPowerDataStatistics = textPowerDataStatistics;
    this.textPriceSet = textPriceSet;
    this.textSmart = textSmart;
    this.textStatistics = textStatistics;
    this.textTime = textTime;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThermostatPopMenuBinding inflate(LayoutInflater inflater) {
    // Detached inflate: null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  public static ThermostatPopMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the root is added at most once, by addView below.
    // attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.view_pop_menu_device_thermostat_kd5p601, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThermostatPopMenuBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    // With ten lookups, the first failure hides the rest. If text_smart and text_time are both
    // missing, seven buttons are found, id holds text_smart at the break, and only text_smart is
    // reported.
    missingId: {
      id = R.id.text_cancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_device_info;
      MaterialButton textDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceInfo == null) {
        break missingId;
      }

      id = R.id.text_message;
      MaterialButton textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_param;
      MaterialButton textParam = ViewBindings.findChildViewById(rootView, id);
      if (textParam == null) {
        break missingId;
      }

      id = R.id.text_peak_valley_switch;
      MaterialButton textPeakValleySwitch = ViewBindings.findChildViewById(rootView, id);
      if (textPeakValleySwitch == null) {
        break missingId;
      }

      id = R.id.text_power_data_statistics;
      MaterialButton textPowerDataStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textPowerDataStatistics == null) {
        break missingId;
      }

      id = R.id.text_price_set;
      MaterialButton textPriceSet = ViewBindings.findChildViewById(rootView, id);
      if (textPriceSet == null) {
        break missingId;
      }

      id = R.id.text_smart;
      MaterialButton textSmart = ViewBindings.findChildViewById(rootView, id);
      if (textSmart == null) {
        break missingId;
      }

      id = R.id.text_statistics;
      MaterialButton textStatistics = ViewBindings.findChildViewById(rootView, id);
      if (textStatistics == null) {
        break missingId;
      }

      id = R.id.text_time;
      MaterialButton textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Only reached after all ten checks pass, so every argument is non-null. The cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new ThermostatPopMenuBinding((LinearLayout) rootView, textCancel, textDeviceInfo,
          textMessage, textParam, textPeakValleySwitch, textPowerDataStatistics, textPriceSet,
          textSmart, textStatistics, textTime);
    }
    // The message uses the resource name instead of the int, so the failing id is readable in the
    // stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
