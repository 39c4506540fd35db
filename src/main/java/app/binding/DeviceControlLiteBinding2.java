/*
 * Holds typed references to a control layout with eight material buttons and a device-name text
 * view under a ConstraintLayout root. Either inflate overload creates the view tree and passes it
 * to bind, which checks every child in a fixed order before the constructor runs. A binding
 * therefore exists only when all nine views were present. The fields are final and set once, so
 * one instance serves for as long as the view tree is used.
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

public final class DeviceControlLiteBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonHalf;

  @NonNull
  public final MaterialButton buttonLight;

  @NonNull
  public final MaterialButton buttonMore;

  @NonNull
  public final MaterialButton buttonOff;

  @NonNull
  public final MaterialButton buttonOpen;

  @NonNull
  public final MaterialButton buttonSleep;

  @NonNull
  public final MaterialButton buttonStop;

  @NonNull
  public final TextView textDeviceName;

  /**
   * Does no lookups or checks; it assumes every argument came from bind or is otherwise non-null.
   */
  public DeviceControlLiteBinding2(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonHalf,
      @NonNull MaterialButton buttonLight, @NonNull MaterialButton buttonMore,
      @NonNull MaterialButton buttonOff, @NonNull MaterialButton buttonOpen,
      @NonNull MaterialButton buttonSleep, @NonNull MaterialButton buttonStop,
      @NonNull TextView textDeviceName) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonHalf = buttonHalf;
    this.buttonLight = buttonLight;
    this.buttonMore = buttonMore;
    this.buttonOff = buttonOff;
    this.buttonOpen = buttonOpen;
    this.buttonSleep = buttonSleep;
    this.buttonStop = buttonStop;
    this.textDeviceName = textDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DeviceControlLiteBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceControlLiteBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; with true, inflate would
    // return parent, and bind would search that instead.
    View root = inflater.inflate(R.layout.activity_kp99c0200_lite, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceControlLiteBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The label lets each missing view jump straight to the error code below the block, with id
    // still naming the lookup that failed.
    missingId: {
      // Lookups run in this order, so if both button_close and text_device_name were absent, the
      // message names button_close only.
      id = R.id.button_close;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_half;
      MaterialButton buttonHalf = ViewBindings.findChildViewById(rootView, id);
      if (buttonHalf == null) {
        break missingId;
      }

      id = R.id.button_light;
      MaterialButton buttonLight = ViewBindings.findChildViewById(rootView, id);
      if (buttonLight == null) {
        break missingId;
      }

      id = R.id.button_more;
      MaterialButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.button_off;
      MaterialButton buttonOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonOff == null) {
        break missingId;
      }

      id = R.id.button_open;
      MaterialButton buttonOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpen == null) {
        break missingId;
      }

      id = R.id.button_sleep;
      MaterialButton buttonSleep = ViewBindings.findChildViewById(rootView, id);
      if (buttonSleep == null) {
        break missingId;
      }

      id = R.id.button_stop;
      MaterialButton buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new DeviceControlLiteBinding2((ConstraintLayout) rootView, buttonClose, buttonHalf,
          buttonLight, buttonMore, buttonOff, buttonOpen, buttonSleep, buttonStop, textDeviceName);
    }
    // Reached only through a break; the id left in id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with NullPointerException instead of building a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
