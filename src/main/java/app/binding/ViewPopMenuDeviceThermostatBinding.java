/*
 * Binds the view_pop_menu_device_thermostat layout, a root LinearLayout holding eight
 * MaterialButton entries. The inflate methods inflate the layout and pass its root to bind. bind
 * finds the eight buttons in order and builds the object only when all exist; otherwise it throws,
 * naming the first missing id.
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

public final class ViewPopMenuDeviceThermostatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Every entry is a MaterialButton even though its name starts with text, so the XML elements for
   * these ids must be MaterialButton or a subclass, or the assignments in bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton textCancel;

  @NonNull
  public final MaterialButton textDevInfo;

  @NonNull
  public final MaterialButton textHoliday;

  @NonNull
  public final MaterialButton textMessage;

  @NonNull
  public final MaterialButton textParam;

  @NonNull
  public final MaterialButton textShareDevice;

  @NonNull
  public final MaterialButton textSmart;

  @NonNull
  public final MaterialButton textTimer;

  /**
   * Keeps the references exactly as passed; bind is the path that checks each one first.
   */
  public ViewPopMenuDeviceThermostatBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton textCancel, @NonNull MaterialButton textDevInfo,
      @NonNull MaterialButton textHoliday, @NonNull MaterialButton textMessage,
      @NonNull MaterialButton textParam, @NonNull MaterialButton textShareDevice,
      @NonNull MaterialButton textSmart, @NonNull MaterialButton textTimer) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDevInfo = textDevInfo;
    this.textHoliday = textHoliday;
    this.textMessage = textMessage;
    this.textParam = textParam;
    this.textShareDevice = textShareDevice;
    this.textSmart = textSmart;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root's layout_ attributes are not turned into
   * layout params at inflate time.
   */
  @NonNull
  public static ViewPopMenuDeviceThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopMenuDeviceThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the menu's own root for bind; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_pop_menu_device_thermostat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopMenuDeviceThermostatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; id holds that view's id when the
    // block is left, and the return below is skipped.
    missingId: {
      id = R.id.textCancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textDevInfo;
      MaterialButton textDevInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDevInfo == null) {
        break missingId;
      }

      id = R.id.textHoliday;
      MaterialButton textHoliday = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday == null) {
        break missingId;
      }

      id = R.id.textMessage;
      MaterialButton textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textParam;
      MaterialButton textParam = ViewBindings.findChildViewById(rootView, id);
      if (textParam == null) {
        break missingId;
      }

      id = R.id.textShareDevice;
      MaterialButton textShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (textShareDevice == null) {
        break missingId;
      }

      id = R.id.textSmart;
      MaterialButton textSmart = ViewBindings.findChildViewById(rootView, id);
      if (textSmart == null) {
        break missingId;
      }

      // This id is snake_case, text_timer, while the other seven use camelCase, so look it up by
      // that exact name when editing the XML.
      id = R.id.text_timer;
      MaterialButton textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout, or this cast throws ClassCastException after all
      // eight buttons were found.
      return new ViewPopMenuDeviceThermostatBinding((LinearLayout) rootView, textCancel, textDevInfo,
          textHoliday, textMessage, textParam, textShareDevice, textSmart, textTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
