/*
 * Binds activity_kp01c1520_lite: seven MaterialButtons (add, close, delay, more, power, reduce,
 * timer) and two TextViews for the device name and the target temperature, all under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up the nine children by
 * id in a fixed order. It returns a binding only if all nine are present and otherwise throws an
 * exception carrying the resource name of the first missing id.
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

public final class Kp01c1520LiteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton delayButton;

  @NonNull
  public final MaterialButton moreButton;

  @NonNull
  public final MaterialButton powerButton;

  @NonNull
  public final MaterialButton reduceButton;

  @NonNull
  public final MaterialButton timerButton;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView targetTempText;

  /**
   * Assigns the given views without validating them; the non-null guarantee holds only for
   * bindings created through bind.
   */
  public Kp01c1520LiteBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton addButton,
      @NonNull MaterialButton closeButton, @NonNull MaterialButton delayButton,
      @NonNull MaterialButton moreButton, @NonNull MaterialButton powerButton,
      @NonNull MaterialButton reduceButton, @NonNull MaterialButton timerButton,
      @NonNull TextView deviceNameText, @NonNull TextView targetTempText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.delayButton = delayButton;
    this.moreButton = moreButton;
    this.powerButton = powerButton;
    this.reduceButton = reduceButton;
    this.timerButton = timerButton;
    this.deviceNameText = deviceNameText;
    this.targetTempText = targetTempText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kp01c1520LiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no layout parameters from a
    // container and must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kp01c1520LiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout attributes. Attaching is done by hand so that bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_kp01c1520_lite, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kp01c1520LiteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out leaves it naming the failed view. For
    // example, if button_more is absent, the first three lookups succeed and the fourth exits with
    // id set to R.id.button_more.
    missingId: {
      id = R.id.button_add;
      // The view's class is cast to the variable's type. A button_add that exists but is not a
      // MaterialButton throws ClassCastException here, not the missing-view exception.
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.button_close;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.button_delay;
      MaterialButton delayButton = ViewBindings.findChildViewById(rootView, id);
      if (delayButton == null) {
        break missingId;
      }

      id = R.id.button_more;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.button_power;
      MaterialButton powerButton = ViewBindings.findChildViewById(rootView, id);
      if (powerButton == null) {
        break missingId;
      }

      id = R.id.button_reduce;
      MaterialButton reduceButton = ViewBindings.findChildViewById(rootView, id);
      if (reduceButton == null) {
        break missingId;
      }

      id = R.id.button_timer;
      MaterialButton timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.text_target_temp;
      TextView targetTempText = ViewBindings.findChildViewById(rootView, id);
      if (targetTempText == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new Kp01c1520LiteBinding((ConstraintLayout) rootView, addButton, closeButton,
          delayButton, moreButton, powerButton, reduceButton, timerButton, deviceNameText,
          targetTempText);
    }
    // This line is reached only when some lookup returned null. The id is turned into its resource
    // name so the message identifies the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
