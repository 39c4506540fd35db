/*
 * Holds typed references to the views of a control layout inside a ConstraintLayout: a close
 * ImageButton, nine MaterialButtons and a device-name TextView. The inflate overloads create the
 * tree and pass it to bind. bind searches the tree for each view in declaration order and builds
 * the binding only if all eleven are present. Callers then reach the views through the public
 * final fields, and getRoot returns the root typed as ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class LiteControlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final MaterialButton buttonComfortable;

  @NonNull
  public final MaterialButton buttonMore;

  @NonNull
  public final MaterialButton buttonOut;

  @NonNull
  public final MaterialButton buttonPower;

  @NonNull
  public final MaterialButton buttonSleep;

  @NonNull
  public final MaterialButton buttonSpring;

  @NonNull
  public final MaterialButton buttonStrong;

  @NonNull
  public final MaterialButton buttonSummer;

  @NonNull
  public final MaterialButton buttonWinter;

  @NonNull
  public final TextView deviceName;

  /**
   * The constructor only stores the given views. The non-null annotations are not checked here, so
   * direct callers bypass the existence checks that bind makes.
   */
  public LiteControlBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonClose,
      @NonNull MaterialButton buttonComfortable, @NonNull MaterialButton buttonMore,
      @NonNull MaterialButton buttonOut, @NonNull MaterialButton buttonPower,
      @NonNull MaterialButton buttonSleep, @NonNull MaterialButton buttonSpring,
      @NonNull MaterialButton buttonStrong, @NonNull MaterialButton buttonSummer,
      @NonNull MaterialButton buttonWinter, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonComfortable = buttonComfortable;
    this.buttonMore = buttonMore;
    this.buttonOut = buttonOut;
    this.buttonPower = buttonPower;
    this.buttonSleep = buttonSleep;
    this.buttonSpring = buttonSpring;
    this.buttonStrong = buttonStrong;
    this.buttonSummer = buttonSummer;
    this.buttonWinter = buttonWinter;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returning ConstraintLayout rather than View narrows the interface's return type, so callers
    // get layout-specific methods without a cast.
    return rootView;
  }

  @NonNull
  public static LiteControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching is done
    // separately, so the returned root is always the inflated view.
    View root = inflater.inflate(R.layout.activity_kp1c1812_lite, parent, false);
    if (attachToParent) {
      // This call throws if parent is null, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiteControlBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for error reporting. Lookups run top to bottom and the first null breaks
    // out, so if both button_more and button_winter are missing, the message names button_more.
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_comfortable;
      MaterialButton buttonComfortable = ViewBindings.findChildViewById(rootView, id);
      if (buttonComfortable == null) {
        break missingId;
      }

      id = R.id.button_more;
      MaterialButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.button_out;
      MaterialButton buttonOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonOut == null) {
        break missingId;
      }

      id = R.id.button_power;
      MaterialButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_sleep;
      MaterialButton buttonSleep = ViewBindings.findChildViewById(rootView, id);
      if (buttonSleep == null) {
        break missingId;
      }

      id = R.id.button_spring;
      MaterialButton buttonSpring = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpring == null) {
        break missingId;
      }

      id = R.id.button_strong;
      MaterialButton buttonStrong = ViewBindings.findChildViewById(rootView, id);
      if (buttonStrong == null) {
        break missingId;
      }

      id = R.id.button_summer;
      MaterialButton buttonSummer = ViewBindings.findChildViewById(rootView, id);
      if (buttonSummer == null) {
        break missingId;
      }

      id = R.id.button_winter;
      MaterialButton buttonWinter = ViewBindings.findChildViewById(rootView, id);
      if (buttonWinter == null) {
        break missingId;
      }

      // The field is named deviceName but the layout ID is text_device_name, so the two names
      // differ here.
      id = R.id.text_device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // The cast is unchecked, so a root of any other type throws ClassCastException instead of
      // the missing-view error.
      return new LiteControlBinding((ConstraintLayout) rootView, buttonClose, buttonComfortable,
          buttonMore, buttonOut, buttonPower, buttonSleep, buttonSpring, buttonStrong, buttonSummer,
          buttonWinter, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
