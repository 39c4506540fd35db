/*
 * Binds the Kp1c1810 lite layout, whose root is a ConstraintLayout, to a close ImageButton, ten
 * MaterialButtons and a device name TextView. inflate turns the layout resource into views and
 * passes the root to bind. bind looks up all twelve children by id, in alphabetical order of their
 * ids, and on the first miss throws a NullPointerException carrying that id's resource name. Every
 * reference is final and is checked for null before the constructor runs. Callers can therefore
 * use the fields without null checks.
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

public final class ActivityKp1c1810LiteBinding implements ViewBinding {
  /**
   * getRoot returns this field with its ConstraintLayout type, so callers get the root without a
   * cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the only ImageButton among the button fields. bind's typed lookup requires the view
   * with id button_close to be an ImageButton or a subclass of it, not a MaterialButton like the
   * others.
   */
  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final MaterialButton buttonComfortable;

  @NonNull
  public final MaterialButton buttonEnvironmentData;

  @NonNull
  public final MaterialButton buttonMore;

  @NonNull
  public final MaterialButton buttonOut;

  /**
   * This is a MaterialButton here, so the button_power id in this layout must hold that type; a
   * plain ImageButton with this id would fail the cast in bind.
   */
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
  public final TextView textDeviceName;

  public ActivityKp1c1810LiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull MaterialButton buttonComfortable,
      @NonNull MaterialButton buttonEnvironmentData, @NonNull MaterialButton buttonMore,
      @NonNull MaterialButton buttonOut, @NonNull MaterialButton buttonPower,
      @NonNull MaterialButton buttonSleep, @NonNull MaterialButton buttonSpring,
      @NonNull MaterialButton buttonStrong, @NonNull MaterialButton buttonSummer,
      @NonNull MaterialButton buttonWinter, @NonNull TextView textDeviceName) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonComfortable = buttonComfortable;
    this.buttonEnvironmentData = buttonEnvironmentData;
    this.buttonMore = buttonMore;
    this.buttonOut = buttonOut;
    this.buttonPower = buttonPower;
    this.buttonSleep = buttonSleep;
    this.buttonSpring = buttonSpring;
    this.buttonStrong = buttonStrong;
    this.buttonSummer = buttonSummer;
    this.buttonWinter = buttonWinter;
    this.textDeviceName = textDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKp1c1810LiteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the ConstraintLayout root gets no layout parameters from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKp1c1810LiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching there would make it return parent
    // instead of the new root that bind must receive.
    View root = inflater.inflate(R.layout.activity_kp1c1810_lite, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKp1c1810LiteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if all twelve views exist except button_sleep, the first six lookups succeed
    // and id is R.id.button_sleep at the break. The exception names it even if later ids are also
    // missing.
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

      id = R.id.button_environment_data;
      MaterialButton buttonEnvironmentData = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnvironmentData == null) {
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

      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when bind is given a root of
      // another type, even though every child was found.
      return new ActivityKp1c1810LiteBinding((ConstraintLayout) rootView, buttonClose,
          buttonComfortable, buttonEnvironmentData, buttonMore, buttonOut, buttonPower, buttonSleep,
          buttonSpring, buttonStrong, buttonSummer, buttonWinter, textDeviceName);
    }
    // Reached only through a break, with id left on the first missing view; the name is in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
