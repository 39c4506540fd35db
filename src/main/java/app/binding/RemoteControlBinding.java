/*
 * Wraps a screen whose root is a FrameLayout and gives callers typed handles to its 35 child
 * views. These are a mix of ImageButton, MaterialButton, ImageView, TextView, layout containers, a
 * MaterialCardView and a MaterialToolbar. Both inflate overloads lead into bind, which looks up
 * every child by id in a fixed sequence and stops at the first absent one, throwing an exception
 * that names it. The constructor is called only when all 35 are found, so no field of a binding
 * returned by bind is null. The constructor only stores references and does no lookup itself.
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

public final class RemoteControlBinding implements ViewBinding {
  /**
   * This is the layout root. bind casts the view it receives to FrameLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each field's declared type must match the class of the view that carries its id. Otherwise the
   * implicit cast on findChildViewById's generic result throws ClassCastException inside bind.
   */
  @NonNull
  public final ImageButton buttonAdd;

  /**
   * The MaterialButton fields are separate views from the ImageButton ones. For example, buttonFan
   * and buttonFanStatus resolve from two different ids, button_fan and button_fan_status.
   */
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

  /**
   * Bound from button_power. layoutPower and textPower come from other ids, so the three are
   * distinct views.
   */
  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonReduce;

  @NonNull
  public final MaterialButton buttonRemoteLearn;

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

  /**
   * A MaterialCardView container. It is required by bind just like the leaf views, so a layout
   * without it cannot be bound at all.
   */
  @NonNull
  public final MaterialCardView layoutControl;

  @NonNull
  public final LinearLayout layoutDeviceStatus;

  @NonNull
  public final ConstraintLayout layoutEnergyData;

  @NonNull
  public final ConstraintLayout layoutPower;

  @NonNull
  public final LinearLayout layoutRemoteLearn;

  @NonNull
  public final ConstraintLayout layoutStatus;

  /**
   * Some energy fields come from shortened ids. textEnergyMonth reads text_e_month and
   * textEnergyYesterday reads text_e_yesterday, while textEnergyTitle reads text_energy_title. A
   * search by field name will not find the e_ ids.
   */
  @NonNull
  public final TextView textEnergyMonth;

  @NonNull
  public final TextView textEnergyMonthTitle;

  @NonNull
  public final TextView textEnergyYesterday;

  @NonNull
  public final TextView textEnergyYesterdayTitle;

  @NonNull
  public final TextView textEnergyTitle;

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

  /**
   * Looked up last in bind, so a missing toolbar is reported only when every earlier id was found.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the references without checking them. Code that calls this directly instead of going
   * through bind must supply non-null views of the right types itself.
   */
  public RemoteControlBinding(@NonNull FrameLayout rootView, @NonNull ImageButton buttonAdd,
      @NonNull MaterialButton buttonDelayStatus, @NonNull ImageButton buttonFan,
      @NonNull MaterialButton buttonFanStatus, @NonNull MaterialButton buttonHighOrderStatus,
      @NonNull MaterialButton buttonLockStatus, @NonNull ImageButton buttonMode,
      @NonNull MaterialButton buttonModeStatus, @NonNull ImageButton buttonPower,
      @NonNull ImageButton buttonReduce, @NonNull MaterialButton buttonRemoteLearn,
      @NonNull MaterialButton buttonShortcutStatus, @NonNull MaterialButton buttonStatusOff,
      @NonNull ImageButton buttonSwing, @NonNull MaterialButton buttonSwingStatus,
      @NonNull MaterialButton buttonTimerStatus, @NonNull ImageView imageBackground,
      @NonNull ImageView imagePowerDiy, @NonNull MaterialCardView layoutControl,
      @NonNull LinearLayout layoutDeviceStatus, @NonNull ConstraintLayout layoutEnergyData,
      @NonNull ConstraintLayout layoutPower, @NonNull LinearLayout layoutRemoteLearn,
      @NonNull ConstraintLayout layoutStatus, @NonNull TextView textEnergyMonth,
      @NonNull TextView textEnergyMonthTitle, @NonNull TextView textEnergyYesterday,
      @NonNull TextView textEnergyYesterdayTitle, @NonNull TextView textEnergyTitle,
      @NonNull TextView textNextTimer, @NonNull TextView textPower, @NonNull TextView textPowerTitle,
      @NonNull TextView textTargetTemp, @NonNull TextView textTargetTitle,
      @NonNull MaterialToolbar toolbar) {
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
    this.buttonRemoteLearn = buttonRemoteLearn;
    this.buttonShortcutStatus = buttonShortcutStatus;
    this.buttonStatusOff = buttonStatusOff;
    this.buttonSwing = buttonSwing;
    this.buttonSwingStatus = buttonSwingStatus;
    this.buttonTimerStatus = buttonTimerStatus;
    this.imageBackground = imageBackground;
    this.imagePowerDiy = imagePowerDiy;
    this.layoutControl = layoutControl;
    this.layoutDeviceStatus = layoutDeviceStatus;
    this.layoutEnergyData = layoutEnergyData;
    this.layoutPower = layoutPower;
    this.layoutRemoteLearn = layoutRemoteLearn;
    this.layoutStatus = layoutStatus;
    this.textEnergyMonth = textEnergyMonth;
    this.textEnergyMonthTitle = textEnergyMonthTitle;
    this.textEnergyYesterday = textEnergyYesterday;
    this.textEnergyYesterdayTitle = textEnergyYesterdayTitle;
    this.textEnergyTitle = textEnergyTitle;
    this.textNextTimer = textNextTimer;
    this.textPower = textPower;
    this.textPowerTitle = textPowerTitle;
    this.textTargetTemp = textTargetTemp;
    this.textTargetTitle = textTargetTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent layout params until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the FrameLayout root rather than parent. With
    // true, bind would search and cast parent instead.
    View root = inflater.inflate(R.layout.activity_kp05c668, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView on it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup shares this labeled block. Each null check breaks out with id still holding the
    // id just tried, and the only normal exit is the return at the end of the block.
    missingId: {
      // The sequence covers the button ids first, then the image, container and text ids, and ends
      // with toolbar. If button_add is present but button_fan and toolbar are both missing, the
      // error names button_fan.
      id = R.id.button_add;
      // findChildViewById searches the views below rootView for this id; null means no view with
      // it was found.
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

      id = R.id.button_remote_learn;
      MaterialButton buttonRemoteLearn = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoteLearn == null) {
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

      // The image views follow the sixteen button lookups. A layout lacking any button fails
      // before these are tried.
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

      // Container lookups start here. The card and the four layouts are as mandatory as the leaf
      // views.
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

      id = R.id.layout_energy_data;
      ConstraintLayout layoutEnergyData = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnergyData == null) {
        break missingId;
      }

      // The id keeps its capital P while the field is layoutPower. Renaming either the id or the
      // reference here without the other makes bind throw at this step.
      id = R.id.layout_Power;
      ConstraintLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layout_remote_learn;
      LinearLayout layoutRemoteLearn = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoteLearn == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      // Text views are resolved after all containers, so a missing container is reported ahead of
      // any missing text view.
      id = R.id.text_e_month;
      TextView textEnergyMonth = ViewBindings.findChildViewById(rootView, id);
      if (textEnergyMonth == null) {
        break missingId;
      }

      id = R.id.text_e_month_title;
      TextView textEnergyMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEnergyMonthTitle == null) {
        break missingId;
      }

      id = R.id.text_e_yesterday;
      TextView textEnergyYesterday = ViewBindings.findChildViewById(rootView, id);
      if (textEnergyYesterday == null) {
        break missingId;
      }

      id = R.id.text_e_yesterday_title;
      TextView textEnergyYesterdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEnergyYesterdayTitle == null) {
        break missingId;
      }

      id = R.id.text_energy_title;
      TextView textEnergyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEnergyTitle == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. The arguments must follow the constructor's
      // parameter order, and because many parameters share a type, a swapped pair would still
      // compile and bind the wrong view to a field.
      return new RemoteControlBinding((FrameLayout) rootView, buttonAdd, buttonDelayStatus,
          buttonFan, buttonFanStatus, buttonHighOrderStatus, buttonLockStatus, buttonMode,
          buttonModeStatus, buttonPower, buttonReduce, buttonRemoteLearn, buttonShortcutStatus,
          buttonStatusOff, buttonSwing, buttonSwingStatus, buttonTimerStatus, imageBackground,
          imagePowerDiy, layoutControl, layoutDeviceStatus, layoutEnergyData, layoutPower,
          layoutRemoteLearn, layoutStatus, textEnergyMonth, textEnergyMonthTitle,
          textEnergyYesterday, textEnergyYesterdayTitle, textEnergyTitle, textNextTimer, textPower,
          textPowerTitle, textTargetTemp, textTargetTitle, toolbar);
    }
    // id holds the last id assigned before the break, so the message names the first absent view.
    // In the case above, it ends in id/button_fan.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and out of both inflate overloads, so a caller never
    // receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
