/*
 * Binds the view_menu_fresh_air_system_kp01c0500 layout into an immutable object exposing its root
 * LinearLayout and nine required MaterialButtons. The buttons are located through ids prefixed
 * text_, so the field types, not the ids, fix which widget class each view must be. Both inflate
 * overloads inflate the layout and delegate to bind, which resolves the buttons in a fixed order.
 * bind constructs the binding only when every button is present; otherwise it throws
 * NullPointerException with the first missing id's resource name.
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

public final class FreshAirSystemBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton delayTimerButton;

  @NonNull
  public final MaterialButton deviceInfoButton;

  @NonNull
  public final MaterialButton modeConfigButton;

  @NonNull
  public final MaterialButton paramsSetButton;

  @NonNull
  public final MaterialButton sensorButton;

  @NonNull
  public final MaterialButton strainerButton;

  @NonNull
  public final MaterialButton strainerRecordButton;

  @NonNull
  public final MaterialButton timerButton;

  /**
   * Takes the nine buttons in the same order bind finds them; the constructor does no null checks
   * of its own.
   */
  public FreshAirSystemBinding2(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton delayTimerButton,
      @NonNull MaterialButton deviceInfoButton, @NonNull MaterialButton modeConfigButton,
      @NonNull MaterialButton paramsSetButton, @NonNull MaterialButton sensorButton,
      @NonNull MaterialButton strainerButton, @NonNull MaterialButton strainerRecordButton,
      @NonNull MaterialButton timerButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.delayTimerButton = delayTimerButton;
    this.deviceInfoButton = deviceInfoButton;
    this.modeConfigButton = modeConfigButton;
    this.paramsSetButton = paramsSetButton;
    this.sensorButton = sensorButton;
    this.strainerButton = strainerButton;
    this.strainerRecordButton = strainerRecordButton;
    this.timerButton = timerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshAirSystemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the root element's layout parameters are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshAirSystemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows the parent for layout parameters. The
    // addView below attaches when asked, and throws NullPointerException if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.view_menu_fresh_air_system_kp01c0500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshAirSystemBinding2 bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.text_cancel;
      // findChildViewById returns whatever view carries the id. Assigning it to a MaterialButton
      // throws ClassCastException if the layout declares another widget type under text_cancel, so
      // the missing-view path is never reached in that case.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.text_delay_timer;
      MaterialButton delayTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (delayTimerButton == null) {
        break missingId;
      }

      id = R.id.text_device_info;
      MaterialButton deviceInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoButton == null) {
        break missingId;
      }

      id = R.id.text_mode_config;
      MaterialButton modeConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (modeConfigButton == null) {
        break missingId;
      }

      id = R.id.text_params_set;
      MaterialButton paramsSetButton = ViewBindings.findChildViewById(rootView, id);
      if (paramsSetButton == null) {
        break missingId;
      }

      id = R.id.text_sensor;
      MaterialButton sensorButton = ViewBindings.findChildViewById(rootView, id);
      if (sensorButton == null) {
        break missingId;
      }

      id = R.id.text_strainer;
      MaterialButton strainerButton = ViewBindings.findChildViewById(rootView, id);
      if (strainerButton == null) {
        break missingId;
      }

      id = R.id.text_strainer_record;
      MaterialButton strainerRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (strainerRecordButton == null) {
        break missingId;
      }

      // Example: with every button present except text_timer, eight lookups succeed and the block
      // breaks on this last one, so the message names text_timer.
      id = R.id.text_timer;
      MaterialButton timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout and throws ClassCastException otherwise.
      return new FreshAirSystemBinding2((LinearLayout) rootView, cancelButton, delayTimerButton,
          deviceInfoButton, modeConfigButton, paramsSetButton, sensorButton, strainerButton,
          strainerRecordButton, timerButton);
    }
    // Resolves id to its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
