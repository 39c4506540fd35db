/*
 * Gives typed access to the activity_kp1c1850_lite layout: a ConstraintLayout root holding seven
 * MaterialButtons and two TextViews, one for the device name and one for the target temperature.
 * The inflate overloads inflate the layout resource and call bind on the resulting root. bind
 * finds each child by its snake_case id, and either returns a fully populated instance or throws
 * naming the first missing view.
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

public final class ActivityKp1c1850LiteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonDelay;

  @NonNull
  public final MaterialButton buttonMore;

  @NonNull
  public final MaterialButton buttonPower;

  @NonNull
  public final MaterialButton buttonReduce;

  @NonNull
  public final MaterialButton buttonTimer;

  @NonNull
  public final TextView textDeviceName;

  @NonNull
  public final TextView textTargetTemp;

  /**
   * The arguments are assigned without checks, so bind is the path that enforces that every view
   * exists.
   */
  public ActivityKp1c1850LiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAdd, @NonNull MaterialButton buttonClose,
      @NonNull MaterialButton buttonDelay, @NonNull MaterialButton buttonMore,
      @NonNull MaterialButton buttonPower, @NonNull MaterialButton buttonReduce,
      @NonNull MaterialButton buttonTimer, @NonNull TextView textDeviceName,
      @NonNull TextView textTargetTemp) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonClose = buttonClose;
    this.buttonDelay = buttonDelay;
    this.buttonMore = buttonMore;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.buttonTimer = buttonTimer;
    this.textDeviceName = textDeviceName;
    this.textTargetTemp = textTargetTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKp1c1850LiteBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload creates a detached tree: no parent, no container layout parameters and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKp1c1850LiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns this layout's root, which bind expects. The parent
    // argument still shapes the root's layout parameters. attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_kp1c1850_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKp1c1850LiteBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups stop at the first view that cannot be found. For example, if button_more is missing,
    // buttons add, close and delay are found first, then the block breaks with id set to
    // R.id.button_more. Power, reduce, timer and both text views are then never searched.
    missingId: {
      // Each snake_case id maps to a camelCase field, for example button_add to buttonAdd.
      // Renaming an id in the layout means changing the matching R.id reference here.
      id = R.id.button_add;
      MaterialButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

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

      id = R.id.button_reduce;
      MaterialButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonReduce == null) {
        break missingId;
      }

      id = R.id.button_timer;
      MaterialButton buttonTimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimer == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.text_target_temp;
      TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTargetTemp == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must stay a
      // ConstraintLayout. Otherwise this throws ClassCastException even though every child was
      // found.
      return new ActivityKp1c1850LiteBinding((ConstraintLayout) rootView, buttonAdd, buttonClose,
          buttonDelay, buttonMore, buttonPower, buttonReduce, buttonTimer, textDeviceName,
          textTargetTemp);
    }
    // The full resource name goes into the exception message, so a missing view is identified by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
