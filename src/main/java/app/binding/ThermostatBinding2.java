/*
 * Binds the activity_device_thermostat_kp01c5610 layout to typed final fields. The layout holds
 * image buttons for power, mode, fan, lock and raising or lowering a target, material status
 * buttons, status containers, text views for temperatures, mode and the next timer, and a toolbar.
 * Both inflate methods end in bind. bind resolves twenty-six children by id in a fixed order and
 * calls the constructor only when all are present. The root must be a FrameLayout, and a missing
 * child is reported by an exception naming its id. The fields are never reassigned after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

public final class ThermostatBinding2 implements ViewBinding {
  /**
   * Unlike the other bindings shown here, the root is a FrameLayout, so getRoot returns that type
   * and bind casts to it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton buttonAdd;

  /**
   * The status indicators are MaterialButtons while the control keys are plain ImageButtons. Each
   * local's declared type in bind must match the class in the layout, or the generic lookup result
   * fails with ClassCastException when it is assigned.
   */
  @NonNull
  public final MaterialButton buttonCoolStatus;

  @NonNull
  public final MaterialButton buttonDelayStatus;

  @NonNull
  public final ImageButton buttonFan;

  @NonNull
  public final MaterialButton buttonFanStatus;

  @NonNull
  public final MaterialButton buttonHeatStatus;

  @NonNull
  public final ImageButton buttonLock;

  @NonNull
  public final MaterialButton buttonLockStatus;

  @NonNull
  public final ImageButton buttonMode;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonReduce;

  @NonNull
  public final MaterialButton buttonStatusOff;

  @NonNull
  public final MaterialButton buttonTimerStatus;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageMode;

  /**
   * A MaterialCardView container found by id like any other child; it is a descendant of the root,
   * not the root.
   */
  @NonNull
  public final MaterialCardView layoutControl;

  @NonNull
  public final LinearLayout layoutDeviceStatus;

  /**
   * layoutStatus and layoutStatus2 are separate ConstraintLayouts resolved from the distinct ids
   * layout_status and layout_status_2.
   */
  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final ConstraintLayout layoutStatus2;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textNextTimer;

  @NonNull
  public final TextView textTargetTemp;

  @NonNull
  public final TextView textTargetTitle;

  @NonNull
  public final TextView textTemp;

  @NonNull
  public final TextView textTempTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns all twenty-seven views without checks, so only bind guarantees that they come from one
   * inflated thermostat layout.
   */
  public ThermostatBinding2(@NonNull FrameLayout rootView, @NonNull ImageButton buttonAdd,
      @NonNull MaterialButton buttonCoolStatus, @NonNull MaterialButton buttonDelayStatus,
      @NonNull ImageButton buttonFan, @NonNull MaterialButton buttonFanStatus,
      @NonNull MaterialButton buttonHeatStatus, @NonNull ImageButton buttonLock,
      @NonNull MaterialButton buttonLockStatus, @NonNull ImageButton buttonMode,
      @NonNull ImageButton buttonPower, @NonNull ImageButton buttonReduce,
      @NonNull MaterialButton buttonStatusOff, @NonNull MaterialButton buttonTimerStatus,
      @NonNull ImageView imageBackground, @NonNull ImageView imageMode,
      @NonNull MaterialCardView layoutControl, @NonNull LinearLayout layoutDeviceStatus,
      @NonNull ConstraintLayout layoutStatus, @NonNull ConstraintLayout layoutStatus2,
      @NonNull TextView textMode, @NonNull TextView textNextTimer,
      @NonNull TextView textTargetTemp, @NonNull TextView textTargetTitle,
      @NonNull TextView textTemp, @NonNull TextView textTempTitle,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonCoolStatus = buttonCoolStatus;
    this.buttonDelayStatus = buttonDelayStatus;
    this.buttonFan = buttonFan;
    this.buttonFanStatus = buttonFanStatus;
    this.buttonHeatStatus = buttonHeatStatus;
    this.buttonLock = buttonLock;
    this.buttonLockStatus = buttonLockStatus;
    this.buttonMode = buttonMode;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.buttonStatusOff = buttonStatusOff;
    this.buttonTimerStatus = buttonTimerStatus;
    this.imageBackground = imageBackground;
    this.imageMode = imageMode;
    this.layoutControl = layoutControl;
    this.layoutDeviceStatus = layoutDeviceStatus;
    this.layoutStatus = layoutStatus;
    this.layoutStatus2 = layoutStatus2;
    this.textMode = textMode;
    this.textNextTimer = textNextTimer;
    this.textTargetTemp = textTargetTemp;
    this.textTargetTitle = textTargetTitle;
    this.textTemp = textTemp;
    this.textTempTitle = textTempTitle;
    this.toolbar = toolbar;
  }

  /**
   * The return type narrows ViewBinding's View to FrameLayout, so callers get the concrete type
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached, and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root, which bind needs, rather
    // than the parent. The parent is still passed so that it can produce layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kp01c5610, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The ids are checked in the order written, and the first one missing ends the search. For
      // example, if button_lock_status were absent, the seven lookups before it succeed, id
      // becomes R.id.button_lock_status, the block is left and the exception names that id; the
      // eighteen lookups after it never run.
      id = R.id.button_add;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_cool_status;
      MaterialButton buttonCoolStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonCoolStatus == null) {
        break missingId;
      }

      id = R.id.button_delay_status;
      MaterialButton buttonDelayStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelayStatus == null) {
        break missingId;
      }

      id = R.id.button_fan;
      ImageButton buttonFan = ViewBindings.findChildViewById(rootView, id);
      if (buttonFan == null) {
        break missingId;
      }

      id = R.id.button_fan_status;
      MaterialButton buttonFanStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonFanStatus == null) {
        break missingId;
      }

      id = R.id.button_heat_status;
      MaterialButton buttonHeatStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeatStatus == null) {
        break missingId;
      }

      id = R.id.button_lock;
      ImageButton buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.button_lock_status;
      MaterialButton buttonLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonLockStatus == null) {
        break missingId;
      }

      id = R.id.button_mode;
      ImageButton buttonMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMode == null) {
        break missingId;
      }

      id = R.id.button_power;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_reduce;
      ImageButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonReduce == null) {
        break missingId;
      }

      id = R.id.button_status_off;
      MaterialButton buttonStatusOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatusOff == null) {
        break missingId;
      }

      id = R.id.button_timer_status;
      MaterialButton buttonTimerStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimerStatus == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_mode;
      ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
      if (imageMode == null) {
        break missingId;
      }

      id = R.id.layout_control;
      MaterialCardView layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_device_status;
      LinearLayout layoutDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceStatus == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      // The id has an underscore before the 2, although the field is layoutStatus2; lookups always
      // use the resource name exactly as written.
      id = R.id.layout_status_2;
      ConstraintLayout layoutStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus2 == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_next_timer;
      TextView textNextTimer = ViewBindings.findChildViewById(rootView, id);
      if (textNextTimer == null) {
        break missingId;
      }

      id = R.id.text_target_temp;
      TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTargetTemp == null) {
        break missingId;
      }

      id = R.id.text_target_title;
      TextView textTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTargetTitle == null) {
        break missingId;
      }

      id = R.id.text_temp;
      TextView textTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTemp == null) {
        break missingId;
      }

      id = R.id.text_temp_title;
      TextView textTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTempTitle == null) {
        break missingId;
      }

      // The toolbar is looked up last, so it is reported only when all twenty-five earlier
      // children are present.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all twenty-six lookups succeed, so a root of another
      // type throws ClassCastException here instead of the missing-id exception.
      return new ThermostatBinding2((FrameLayout) rootView, buttonAdd, buttonCoolStatus,
          buttonDelayStatus, buttonFan, buttonFanStatus, buttonHeatStatus, buttonLock,
          buttonLockStatus, buttonMode, buttonPower, buttonReduce, buttonStatusOff,
          buttonTimerStatus, imageBackground, imageMode, layoutControl, layoutDeviceStatus,
          layoutStatus, layoutStatus2, textMode, textNextTimer, textTargetTemp, textTargetTitle,
          textTemp, textTempTitle, toolbar);
    }
    // id still holds the value of the lookup that failed; getResourceName turns it into the
    // resource's full name for the message, and it throws Resources.NotFoundException if the id
    // has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
