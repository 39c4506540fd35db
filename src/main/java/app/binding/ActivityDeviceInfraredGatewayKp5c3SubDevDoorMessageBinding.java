/*
 * Gives typed access to the views of the gateway sub-device door message screen: an alarm
 * RecyclerView, a clean button, three radio buttons with their RadioGroup, and a toolbar under a
 * LinearLayout root. Either inflate overload creates the layout and passes its root to bind. bind
 * resolves all seven children in a fixed order. The binding exists only when every view was found,
 * so its fields never hold null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceInfraredGatewayKp5c3SubDevDoorMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView alarmRecycle;

  @NonNull
  public final Button buttonClean;

  @NonNull
  public final RadioButton radioButtonAlarm;

  @NonNull
  public final RadioButton radioButtonAll;

  @NonNull
  public final RadioButton radioButtonNormal;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor stores the references as given and checks nothing. bind is the path that
   * guarantees each one was found.
   */
  public ActivityDeviceInfraredGatewayKp5c3SubDevDoorMessageBinding(
      @NonNull LinearLayout rootView, @NonNull RecyclerView alarmRecycle,
      @NonNull Button buttonClean, @NonNull RadioButton radioButtonAlarm,
      @NonNull RadioButton radioButtonAll, @NonNull RadioButton radioButtonNormal,
      @NonNull RadioGroup radioGroup, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.alarmRecycle = alarmRecycle;
    this.buttonClean = buttonClean;
    this.radioButtonAlarm = radioButtonAlarm;
    this.radioButtonAll = radioButtonAll;
    this.radioButtonNormal = radioButtonNormal;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfraredGatewayKp5c3SubDevDoorMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the returned root has no container
    // to size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfraredGatewayKp5c3SubDevDoorMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root, not the parent, as the view handed to
    // bind. Attaching is done by hand below, and a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_device_infrared_gateway_kp5c3_sub_dev_door_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfraredGatewayKp5c3SubDevDoorMessageBinding bind(
      @NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    // Each failed lookup breaks out with id still set to the view it was looking for. Only a full
    // pass reaches the return inside the block.
    missingId: {
      id = R.id.alarmRecycle;
      RecyclerView alarmRecycle = ViewBindings.findChildViewById(rootView, id);
      if (alarmRecycle == null) {
        break missingId;
      }

      id = R.id.buttonClean;
      Button buttonClean = ViewBindings.findChildViewById(rootView, id);
      if (buttonClean == null) {
        break missingId;
      }

      // The three radio buttons and the RadioGroup are looked up separately. For example, a layout
      // whose group lacks radioButtonAll fails here with that id in the message, even though
      // radioGroup itself would be found later.
      id = R.id.radioButtonAlarm;
      RadioButton radioButtonAlarm = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAlarm == null) {
        break missingId;
      }

      id = R.id.radioButtonAll;
      RadioButton radioButtonAll = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAll == null) {
        break missingId;
      }

      id = R.id.radioButtonNormal;
      RadioButton radioButtonNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNormal == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout with any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityDeviceInfraredGatewayKp5c3SubDevDoorMessageBinding((LinearLayout) rootView,
          alarmRecycle, buttonClean, radioButtonAlarm, radioButtonAll, radioButtonNormal,
          radioGroup, toolbar);
    }
    // getResourceName converts the id kept from the failed step into a name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
