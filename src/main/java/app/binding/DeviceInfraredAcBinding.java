/*
 * Binds the layout R.layout.activity_device_infrared_ac_kp5c1 to an object whose final fields
 * point straight at thirty-two required child views plus the root. Callers enter through either
 * inflate method, which inflates the layout and passes its root to bind, or call bind directly on
 * a view tree that already exists. bind looks up each view by id in a fixed order and stops at the
 * first one it cannot find, throwing with that id's resource name. Only when every lookup succeeds
 * does it call the constructor. The binding holds no state beyond these references.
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

/**
 * Each field is final and set once in the constructor, so the binding always refers to the views
 * found when it was built. Replacing a view in the tree later does not update the field.
 */
public final class DeviceInfraredAcBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the passed view to FrameLayout, so pointing this binding at
   * a layout whose top element is another type fails with ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * The lookup in bind infers the field's type, and Java inserts a cast at the assignment. If the
   * view with this id is not an ImageButton or a subclass, bind throws ClassCastException instead
   * of reporting the view as missing.
   */
  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final MaterialButton buttonDelayStatus;

  @NonNull
  public final ImageButton buttonFan;

  @NonNull
  public final MaterialButton buttonFanStatus;

  @NonNull
  public final MaterialButton buttonHighOrderStatus;

  @NonNull
  public final MaterialButton buttonLockStatus;

  @NonNull
  public final ImageButton buttonMode;

  @NonNull
  public final MaterialButton buttonModeStatus;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonReduce;

  @NonNull
  public final MaterialButton buttonShortcutStatus;

  @NonNull
  public final MaterialButton buttonStatusOff;

  @NonNull
  public final ImageButton buttonSwing;

  @NonNull
  public final MaterialButton buttonSwingStatus;

  @NonNull
  public final MaterialButton buttonTimerStatus;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imagePowerDiy;

  @NonNull
  public final MaterialCardView layoutControl;

  @NonNull
  public final LinearLayout layoutDeviceStatus;

  /**
   * bind finds this view under R.id.layout_Power, with a capital P, unlike the lower-case ids used
   * elsewhere. Renaming the id in the layout must keep the same spelling, or the lookup returns
   * null and bind throws.
   */
  @NonNull
  public final ConstraintLayout layoutPower;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final ConstraintLayout layoutTempAndPower;

  @NonNull
  public final TextView textNextTimer;

  @NonNull
  public final TextView textPower;

  @NonNull
  public final TextView textPowerTitle;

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
   * Typed as plain View, so any widget carrying view_power_color in the layout satisfies the
   * lookup without a cast failure.
   */
  @NonNull
  public final View viewPowerColor;

  @NonNull
  public final View viewTempColor;

  /**
   * The constructor stores the references without checking them. The NonNull annotations are not
   * enforced at run time, so a caller that bypasses bind must itself supply a non-null view for
   * every parameter.
   */
  public DeviceInfraredAcBinding(@NonNull FrameLayout rootView, @NonNull ImageButton buttonAdd,
      @NonNull MaterialButton buttonDelayStatus, @NonNull ImageButton buttonFan,
      @NonNull MaterialButton buttonFanStatus, @NonNull MaterialButton buttonHighOrderStatus,
      @NonNull MaterialButton buttonLockStatus, @NonNull ImageButton buttonMode,
      @NonNull MaterialButton buttonModeStatus, @NonNull ImageButton buttonPower,
      @NonNull ImageButton buttonReduce, @NonNull MaterialButton buttonShortcutStatus,
      @NonNull MaterialButton buttonStatusOff, @NonNull ImageButton buttonSwing,
      @NonNull MaterialButton buttonSwingStatus, @NonNull MaterialButton buttonTimerStatus,
      @NonNull ImageView imageBackground, @NonNull ImageView imagePowerDiy,
      @NonNull MaterialCardView layoutControl, @NonNull LinearLayout layoutDeviceStatus,
      @NonNull ConstraintLayout layoutPower, @NonNull ConstraintLayout layoutStatus,
      @NonNull ConstraintLayout layoutTempAndPower, @NonNull TextView textNextTimer,
      @NonNull TextView textPower, @NonNull TextView textPowerTitle,
      @NonNull TextView textTargetTemp, @NonNull TextView textTargetTitle,
      @NonNull TextView textTemp, @NonNull TextView textTempTitle,
      @NonNull MaterialToolbar toolbar, @NonNull View viewPowerColor,
      @NonNull View viewTempColor) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonDelayStatus = buttonDelayStatus;
    this.buttonFan = buttonFan;
    this.buttonFanStatus = buttonFanStatus;
    this.buttonHighOrderStatus = buttonHighOrderStatus;
    this.buttonLockStatus = buttonLockStatus;
    this.buttonMode = buttonMode;
    this.buttonModeStatus = buttonModeStatus;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.buttonShortcutStatus = buttonShortcutStatus;
    this.buttonStatusOff = buttonStatusOff;
    this.buttonSwing = buttonSwing;
    this.buttonSwingStatus = buttonSwingStatus;
    this.buttonTimerStatus = buttonTimerStatus;
    this.imageBackground = imageBackground;
    this.imagePowerDiy = imagePowerDiy;
    this.layoutControl = layoutControl;
    this.layoutDeviceStatus = layoutDeviceStatus;
    this.layoutPower = layoutPower;
    this.layoutStatus = layoutStatus;
    this.layoutTempAndPower = layoutTempAndPower;
    this.textNextTimer = textNextTimer;
    this.textPower = textPower;
    this.textPowerTitle = textPowerTitle;
    this.textTargetTemp = textTargetTemp;
    this.textTargetTitle = textTargetTitle;
    this.textTemp = textTemp;
    this.textTempTitle = textTempTitle;
    this.toolbar = toolbar;
    this.viewPowerColor = viewPowerColor;
    this.viewTempColor = viewTempColor;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent gives the inflater no ViewGroup to build layout params from, so
   * the root's layout_ attributes are not applied. The returned root is also not attached
   * anywhere.
   */
  @NonNull
  public static DeviceInfraredAcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfraredAcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true it would return the
    // parent instead of the inflated root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_device_infrared_ac_kp5c1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root is attached. If a required view is missing, the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DeviceInfraredAcBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order. If button_add and button_delay_status are both missing, only
      // button_add is reported, because the first break skips every later lookup.
      id = R.id.button_add;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // so no id here may belong to the root element.
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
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

      id = R.id.button_high_order_status;
      MaterialButton buttonHighOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonHighOrderStatus == null) {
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

      id = R.id.button_mode_status;
      MaterialButton buttonModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeStatus == null) {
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

      id = R.id.button_shortcut_status;
      MaterialButton buttonShortcutStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonShortcutStatus == null) {
        break missingId;
      }

      id = R.id.button_status_off;
      MaterialButton buttonStatusOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonStatusOff == null) {
        break missingId;
      }

      id = R.id.button_swing;
      ImageButton buttonSwing = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwing == null) {
        break missingId;
      }

      id = R.id.button_swing_status;
      MaterialButton buttonSwingStatus = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwingStatus == null) {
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

      id = R.id.image_power_diy;
      ImageView imagePowerDiy = ViewBindings.findChildViewById(rootView, id);
      if (imagePowerDiy == null) {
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

      id = R.id.layout_Power;
      ConstraintLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_temp_and_power;
      ConstraintLayout layoutTempAndPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempAndPower == null) {
        break missingId;
      }

      id = R.id.text_next_timer;
      TextView textNextTimer = ViewBindings.findChildViewById(rootView, id);
      if (textNextTimer == null) {
        break missingId;
      }

      id = R.id.text_power;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      id = R.id.text_power_title;
      TextView textPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPowerTitle == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_power_color;
      // This is the last lookup. Reaching the constructor below proves all thirty-two lookups
      // returned non-null views.
      View viewPowerColor = ViewBindings.findChildViewById(rootView, id);
      if (viewPowerColor == null) {
        break missingId;
      }

      id = R.id.view_temp_color;
      View viewTempColor = ViewBindings.findChildViewById(rootView, id);
      if (viewTempColor == null) {
        break missingId;
      }

      // The cast assumes the top element of the layout is a FrameLayout. Only rootView is cast
      // here; the child views were already typed at their assignments.
      return new DeviceInfraredAcBinding((FrameLayout) rootView, buttonAdd, buttonDelayStatus,
          buttonFan, buttonFanStatus, buttonHighOrderStatus, buttonLockStatus, buttonMode,
          buttonModeStatus, buttonPower, buttonReduce, buttonShortcutStatus, buttonStatusOff,
          buttonSwing, buttonSwingStatus, buttonTimerStatus, imageBackground, imagePowerDiy,
          layoutControl, layoutDeviceStatus, layoutPower, layoutStatus, layoutTempAndPower,
          textNextTimer, textPower, textPowerTitle, textTargetTemp, textTargetTitle, textTemp,
          textTempTitle, toolbar, viewPowerColor, viewTempColor);
    }
    // id still holds the failing lookup's id. For example, a missing text_temp yields a name of
    // the form package:id/text_temp, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with a descriptive message is thrown in place of a bare
    // null-dereference error later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
