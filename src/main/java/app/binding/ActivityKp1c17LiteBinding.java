/*
 * Gives typed access to the views of a device control layout: six MaterialButtons and a
 * device-name TextView under a ConstraintLayout root. The one-argument inflate calls the
 * three-argument one, which inflates the layout, optionally adds it to a parent, and calls bind.
 * bind looks up the seven children in order and builds the binding only if all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first one it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ActivityKp1c17LiteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonDelay;

  @NonNull
  public final MaterialButton buttonModeManual;

  @NonNull
  public final MaterialButton buttonModeRelation;

  @NonNull
  public final MaterialButton buttonMore;

  @NonNull
  public final MaterialButton buttonPower;

  @NonNull
  public final TextView textDeviceName;

  /**
   * The constructor takes the references as given without checks. bind is the path that ensures
   * none is null.
   */
  public ActivityKp1c17LiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonDelay,
      @NonNull MaterialButton buttonModeManual, @NonNull MaterialButton buttonModeRelation,
      @NonNull MaterialButton buttonMore, @NonNull MaterialButton buttonPower,
      @NonNull TextView textDeviceName) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonDelay = buttonDelay;
    this.buttonModeManual = buttonModeManual;
    this.buttonModeRelation = buttonModeRelation;
    this.buttonMore = buttonMore;
    this.buttonPower = buttonPower;
    this.textDeviceName = textDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKp1c17LiteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without a container to size it
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKp1c17LiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps the layout root as the view
    // passed to bind. With attachToParent true, a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_kp1c17_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKp1c17LiteBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    // Each lookup assigns id first, so after any break id holds the view that could not be found.
    missingId: {
      id = R.id.button_close;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_delay;
      MaterialButton buttonDelay = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelay == null) {
        break missingId;
      }

      // The mode buttons are looked up here. For example, a layout that has button_close and
      // button_delay but lacks button_mode_manual stops at this step, and the exception reports
      // button_mode_manual.
      id = R.id.button_mode_manual;
      MaterialButton buttonModeManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeManual == null) {
        break missingId;
      }

      id = R.id.button_mode_relation;
      MaterialButton buttonModeRelation = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeRelation == null) {
        break missingId;
      }

      id = R.id.button_more;
      MaterialButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.button_power;
      MaterialButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      // The TextView is the last lookup, so it is reported only when all six buttons were found.
      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityKp1c17LiteBinding((ConstraintLayout) rootView, buttonClose, buttonDelay,
          buttonModeManual, buttonModeRelation, buttonMore, buttonPower, textDeviceName);
    }
    // This line is reached only via a break. The resource name of the kept id is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
