/*
 * Exposes nine views of a device-control layout whose root is a ConstraintLayout, as typed final
 * fields. inflate produces the view tree and passes its root to bind. bind resolves seven buttons
 * and two text views by id in declaration order. Only when every lookup succeeds does it construct
 * the binding; otherwise it throws, naming the first absent id. Callers reach the root through
 * getRoot, which returns the ConstraintLayout type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class LiteDeviceControlBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, narrowed by a cast; getRoot returns it unchanged.
   */
  public final ConstraintLayout rootView;

  public final MaterialButton buttonAdd;

  public final MaterialButton buttonClose;

  public final MaterialButton buttonDelay;

  public final MaterialButton buttonMore;

  public final MaterialButton buttonPower;

  public final MaterialButton buttonReduce;

  public final MaterialButton buttonTimer;

  public final TextView textDeviceName;

  public final TextView textFan;

  public LiteDeviceControlBinding(ConstraintLayout rootView,
      MaterialButton buttonAdd, MaterialButton buttonClose,
      MaterialButton buttonDelay, MaterialButton buttonMore,
      MaterialButton buttonPower, MaterialButton buttonReduce,
      MaterialButton buttonTimer, TextView textDeviceName,
      TextView textFan) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonClose = buttonClose;
    this.buttonDelay = buttonDelay;
    this.buttonMore = buttonMore;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.buttonTimer = buttonTimer;
    this.textDeviceName = textDeviceName;
    this.textFan = textFan;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LiteDeviceControlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LiteDeviceControlBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the root at most once. With
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_kp01c1530_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LiteDeviceControlBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    // Nine lookups run in sequence, and the first null stops the rest. For example, if only
    // button_power is absent, four buttons are found and id is left at button_power. The message
    // names it, even though later views are never checked.
    missingId: {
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

      id = R.id.text_fan;
      TextView textFan = ViewBindings.findChildViewById(rootView, id);
      if (textFan == null) {
        break missingId;
      }

      // Reached only after all nine non-null checks pass. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new LiteDeviceControlBinding((ConstraintLayout) rootView, buttonAdd, buttonClose,
          buttonDelay, buttonMore, buttonPower, buttonReduce, buttonTimer, textDeviceName, textFan);
    }
    // Resolves the int id back to its resource name for the message. The error is raised as
    // NullPointerException, so callers handling a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
