/*
 * Wraps one inflated layout whose root is a ConstraintLayout, exposing its seven buttons and two
 * text views as final fields so callers skip repeated id lookups. Both inflate methods inflate the
 * layout and end in bind, and bind can also wrap a view that was inflated elsewhere. bind finds
 * every child before it constructs anything, so an instance it returns holds all nine children;
 * one missing id stops the whole bind with an exception.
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

public final class DeviceControlLiteBinding implements ViewBinding {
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
   * Stores each view exactly as passed, with no checks; bind is the path that makes sure none was
   * absent from the layout.
   */
  public DeviceControlLiteBinding(@NonNull ConstraintLayout rootView,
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
  public static DeviceControlLiteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceControlLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the step below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_kp1c2120_lite, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then needs a non-null parent because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceControlLiteBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this block with id still naming the view just searched
    // for; only full success returns from inside it.
    missingId: {
      id = R.id.button_add;
      // findChildViewById searches the views under rootView and returns null when none carries
      // this id, which triggers the break.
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

      // The cast needs the bound view itself to be a ConstraintLayout; any other type throws
      // ClassCastException here, even though all nine children were found.
      return new DeviceControlLiteBinding((ConstraintLayout) rootView, buttonAdd, buttonClose,
          buttonDelay, buttonMore, buttonPower, buttonReduce, buttonTimer, textDeviceName,
          textTargetTemp);
    }
    // Reached only through a break: the int id becomes its resource name, so a missing
    // button_timer is reported as package:id/button_timer rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
