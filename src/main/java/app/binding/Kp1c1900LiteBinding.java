/*
 * Binds the activity_kp1c1900_lite layout, whose root is a ConstraintLayout, to six
 * MaterialButtons and two TextViews. The one-argument inflate passes a null parent to the
 * three-argument form, which inflates detached, optionally attaches, and then calls bind. bind
 * resolves all eight children by id in a fixed order and builds the binding only when every one is
 * present, so its fields are never null when obtained that way.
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

/**
 * Unlike the LinearLayout-rooted bindings beside it, getRoot returns a ConstraintLayout, so
 * callers can use constraint-specific APIs on the root without a cast.
 */
public final class Kp1c1900LiteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final MaterialButton buttonClose;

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
   * All six buttons share the MaterialButton type, so swapping two arguments compiles but wires
   * the wrong view to each field.
   */
  public Kp1c1900LiteBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonAdd,
      @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonMore,
      @NonNull MaterialButton buttonPower, @NonNull MaterialButton buttonReduce,
      @NonNull MaterialButton buttonTimer, @NonNull TextView textDeviceName,
      @NonNull TextView textTargetTemp) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonClose = buttonClose;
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
  public static Kp1c1900LiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kp1c1900LiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means bind always
    // receives the layout's own root. Passing true to inflater.inflate would return the parent
    // instead, and the cast in bind would see the wrong view.
    View root = inflater.inflate(R.layout.activity_kp1c1900_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kp1c1900LiteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run from button_add first to text_target_temp last. With button_power and
    // text_device_name both absent, the exception names only button_power.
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

      return new Kp1c1900LiteBinding((ConstraintLayout) rootView, buttonAdd, buttonClose,
          buttonMore, buttonPower, buttonReduce, buttonTimer, textDeviceName, textTargetTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
