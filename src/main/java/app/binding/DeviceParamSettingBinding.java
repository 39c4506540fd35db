/*
 * Binds the layout R.layout.activity_device_param_setting to an object whose final fields point at
 * thirty-six required child views plus a LinearLayout root. The two inflate methods inflate that
 * layout and hand its root to bind, while bind alone serves callers that already hold the view
 * tree. bind resolves each id in a fixed order inside a labelled block and leaves the block at the
 * first view it cannot find. It then throws an exception naming that id; otherwise it passes every
 * view to the constructor. Apart from those references, the object keeps no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * The references are public and final, so code using the screen reads views straight from the
 * binding instead of calling findViewById. The binding cannot be re-pointed once it is built.
 */
public final class DeviceParamSettingBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts it to LinearLayout, so a layout with a different top
   * element fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as Button, so any Button subclass placed under button_cancel, such as MaterialButton,
   * passes the implicit cast in bind.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final LinearLayout layoutAdjustF;

  @NonNull
  public final LinearLayout layoutChildModeTemp;

  @NonNull
  public final LinearLayout layoutComfortableModeTemp;

  @NonNull
  public final LinearLayout layoutCorrectionTemp;

  @NonNull
  public final LinearLayout layoutLeaveModeTemp;

  @NonNull
  public final LinearLayout layoutRelay;

  @NonNull
  public final LinearLayout layoutScreenLight;

  @NonNull
  public final LinearLayout layoutScreenRestLight;

  @NonNull
  public final LinearLayout layoutSleepModeTemp;

  @NonNull
  public final LinearLayout layoutSleepTime;

  @NonNull
  public final LinearLayout layoutStrongModeTemp;

  @NonNull
  public final LinearLayout layoutTempAlw;

  @NonNull
  public final LinearLayout layoutTempMin;

  @NonNull
  public final LinearLayout layoutTempSetF;

  @NonNull
  public final LinearLayout layoutTimeZone;

  @NonNull
  public final LinearLayout layoutToleranceF;

  /**
   * The only SwitchCompat here. If the view under switch_temp_always_show is a platform Switch, it
   * is not a SwitchCompat subclass, and the cast in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchTempAlwaysShow;

  @NonNull
  public final TextView textAdjustF;

  @NonNull
  public final TextView textChildModeTemp;

  @NonNull
  public final TextView textComfortableModeTemp;

  @NonNull
  public final TextView textLeaveModeTemp;

  @NonNull
  public final TextView textRelay;

  @NonNull
  public final TextView textScreenLight;

  @NonNull
  public final TextView textScreenRestLight;

  @NonNull
  public final TextView textSleepModeTemp;

  /**
   * Found under text_sleep_timer, while the layout field with a similar name uses
   * layout_sleep_time. Each id must be kept exactly as spelled when the layout is edited, or its
   * lookup returns null.
   */
  @NonNull
  public final TextView textSleepTimer;

  @NonNull
  public final TextView textStrongModeTemp;

  @NonNull
  public final TextView textTempAlw;

  /**
   * Found under text_temp_correction, whose word order differs from layout_correction_temp. The
   * field names follow their ids, not each other.
   */
  @NonNull
  public final TextView textTempCorrection;

  @NonNull
  public final TextView textTempMin;

  @NonNull
  public final TextView textTempSetF;

  @NonNull
  public final TextView textTimeZone;

  @NonNull
  public final TextView textToleranceF;

  /**
   * R.id.toolbar is the same id constant the other screen's binding uses. This causes no clash,
   * because each bind searches only the tree it is given.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor assigns the parameters in order without validating them. The annotations do
   * not stop null at run time, so direct callers must pass all thirty-seven views themselves.
   */
  public DeviceParamSettingBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSave, @NonNull LinearLayout layoutAdjustF,
      @NonNull LinearLayout layoutChildModeTemp, @NonNull LinearLayout layoutComfortableModeTemp,
      @NonNull LinearLayout layoutCorrectionTemp, @NonNull LinearLayout layoutLeaveModeTemp,
      @NonNull LinearLayout layoutRelay, @NonNull LinearLayout layoutScreenLight,
      @NonNull LinearLayout layoutScreenRestLight, @NonNull LinearLayout layoutSleepModeTemp,
      @NonNull LinearLayout layoutSleepTime, @NonNull LinearLayout layoutStrongModeTemp,
      @NonNull LinearLayout layoutTempAlw, @NonNull LinearLayout layoutTempMin,
      @NonNull LinearLayout layoutTempSetF, @NonNull LinearLayout layoutTimeZone,
      @NonNull LinearLayout layoutToleranceF, @NonNull SwitchCompat switchTempAlwaysShow,
      @NonNull TextView textAdjustF, @NonNull TextView textChildModeTemp,
      @NonNull TextView textComfortableModeTemp, @NonNull TextView textLeaveModeTemp,
      @NonNull TextView textRelay, @NonNull TextView textScreenLight,
      @NonNull TextView textScreenRestLight, @NonNull TextView textSleepModeTemp,
      @NonNull TextView textSleepTimer, @NonNull TextView textStrongModeTemp,
      @NonNull TextView textTempAlw, @NonNull TextView textTempCorrection,
      @NonNull TextView textTempMin, @NonNull TextView textTempSetF,
      @NonNull TextView textTimeZone, @NonNull TextView textToleranceF,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutAdjustF = layoutAdjustF;
    this.layoutChildModeTemp = layoutChildModeTemp;
    this.layoutComfortableModeTemp = layoutComfortableModeTemp;
    this.layoutCorrectionTemp = layoutCorrectionTemp;
    this.layoutLeaveModeTemp = layoutLeaveModeTemp;
    this.layoutRelay = layoutRelay;
    this.layoutScreenLight = layoutScreenLight;
    this.layoutScreenRestLight = layoutScreenRestLight;
    this.layoutSleepModeTemp = layoutSleepModeTemp;
    this.layoutSleepTime = layoutSleepTime;
    this.layoutStrongModeTemp = layoutStrongModeTemp;
    this.layoutTempAlw = layoutTempAlw;
    this.layoutTempMin = layoutTempMin;
    this.layoutTempSetF = layoutTempSetF;
    this.layoutTimeZone = layoutTimeZone;
    this.layoutToleranceF = layoutToleranceF;
    this.switchTempAlwaysShow = switchTempAlwaysShow;
    this.textAdjustF = textAdjustF;
    this.textChildModeTemp = textChildModeTemp;
    this.textComfortableModeTemp = textComfortableModeTemp;
    this.textLeaveModeTemp = textLeaveModeTemp;
    this.textRelay = textRelay;
    this.textScreenLight = textScreenLight;
    this.textScreenRestLight = textScreenRestLight;
    this.textSleepModeTemp = textSleepModeTemp;
    this.textSleepTimer = textSleepTimer;
    this.textStrongModeTemp = textStrongModeTemp;
    this.textTempAlw = textTempAlw;
    this.textTempCorrection = textTempCorrection;
    this.textTempMin = textTempMin;
    this.textTempSetF = textTempSetF;
    this.textTimeZone = textTimeZone;
    this.textToleranceF = textToleranceF;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout type instead of ViewBinding's View, so callers need no cast to reach
   * LinearLayout methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching. The inflated root gets no
   * layout params from a parent, and the caller decides where to place it.
   */
  @NonNull
  public static DeviceParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call passes false for attachment even when a parent is given. The parent is then
    // used only to create layout params, and the inflated root, not the parent, comes back for
    // bind to search.
    View root = inflater.inflate(R.layout.activity_device_param_setting, parent, false);
    // parent must be non-null whenever attachToParent is true; a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a required view is already inside parent when
    // the exception propagates.
    return bind(root);
  }

  /**
   * Also usable on a view tree not made by these inflate methods, provided its top view is a
   * LinearLayout and all thirty-six ids exist beneath it.
   */
  @NonNull
  public static DeviceParamSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks proceed in field order, so the reported id is the earliest missing one. If
      // button_save and toolbar were both absent, only button_save would appear in the message.
      id = R.id.button_cancel;
      // ViewBindings.findChildViewById searches the root's descendants, so an id placed on the
      // root element itself would not be found here.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_adjust_f;
      LinearLayout layoutAdjustF = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdjustF == null) {
        break missingId;
      }

      id = R.id.layout_child_mode_temp;
      LinearLayout layoutChildModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildModeTemp == null) {
        break missingId;
      }

      id = R.id.layout_comfortable_mode_temp;
      LinearLayout layoutComfortableModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutComfortableModeTemp == null) {
        break missingId;
      }

      id = R.id.layout_correction_temp;
      LinearLayout layoutCorrectionTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrectionTemp == null) {
        break missingId;
      }

      id = R.id.layout_leave_mode_temp;
      LinearLayout layoutLeaveModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeaveModeTemp == null) {
        break missingId;
      }

      id = R.id.layout_relay;
      LinearLayout layoutRelay = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelay == null) {
        break missingId;
      }

      id = R.id.layout_screen_light;
      LinearLayout layoutScreenLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreenLight == null) {
        break missingId;
      }

      id = R.id.layout_screen_rest_light;
      LinearLayout layoutScreenRestLight = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreenRestLight == null) {
        break missingId;
      }

      id = R.id.layout_sleep_mode_temp;
      LinearLayout layoutSleepModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepModeTemp == null) {
        break missingId;
      }

      id = R.id.layout_sleep_time;
      LinearLayout layoutSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepTime == null) {
        break missingId;
      }

      id = R.id.layout_strong_mode_temp;
      LinearLayout layoutStrongModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrongModeTemp == null) {
        break missingId;
      }

      id = R.id.layout_temp_alw;
      LinearLayout layoutTempAlw = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempAlw == null) {
        break missingId;
      }

      id = R.id.layout_temp_min;
      LinearLayout layoutTempMin = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempMin == null) {
        break missingId;
      }

      id = R.id.layout_temp_set_f;
      LinearLayout layoutTempSetF = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempSetF == null) {
        break missingId;
      }

      id = R.id.layout_time_zone;
      LinearLayout layoutTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeZone == null) {
        break missingId;
      }

      id = R.id.layout_tolerance_f;
      LinearLayout layoutToleranceF = ViewBindings.findChildViewById(rootView, id);
      if (layoutToleranceF == null) {
        break missingId;
      }

      // The generic lookup infers SwitchCompat from the assignment. A type mismatch surfaces as
      // ClassCastException here, not as a null that would lead to the error message.
      id = R.id.switch_temp_always_show;
      SwitchCompat switchTempAlwaysShow = ViewBindings.findChildViewById(rootView, id);
      if (switchTempAlwaysShow == null) {
        break missingId;
      }

      id = R.id.text_adjust_f;
      TextView textAdjustF = ViewBindings.findChildViewById(rootView, id);
      if (textAdjustF == null) {
        break missingId;
      }

      id = R.id.text_child_mode_temp;
      TextView textChildModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (textChildModeTemp == null) {
        break missingId;
      }

      id = R.id.text_comfortable_mode_temp;
      TextView textComfortableModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (textComfortableModeTemp == null) {
        break missingId;
      }

      id = R.id.text_leave_mode_temp;
      TextView textLeaveModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (textLeaveModeTemp == null) {
        break missingId;
      }

      id = R.id.text_relay;
      TextView textRelay = ViewBindings.findChildViewById(rootView, id);
      if (textRelay == null) {
        break missingId;
      }

      id = R.id.text_screen_light;
      TextView textScreenLight = ViewBindings.findChildViewById(rootView, id);
      if (textScreenLight == null) {
        break missingId;
      }

      id = R.id.text_screen_rest_light;
      TextView textScreenRestLight = ViewBindings.findChildViewById(rootView, id);
      if (textScreenRestLight == null) {
        break missingId;
      }

      id = R.id.text_sleep_mode_temp;
      TextView textSleepModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (textSleepModeTemp == null) {
        break missingId;
      }

      id = R.id.text_sleep_timer;
      TextView textSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (textSleepTimer == null) {
        break missingId;
      }

      id = R.id.text_strong_mode_temp;
      TextView textStrongModeTemp = ViewBindings.findChildViewById(rootView, id);
      if (textStrongModeTemp == null) {
        break missingId;
      }

      id = R.id.text_temp_alw;
      TextView textTempAlw = ViewBindings.findChildViewById(rootView, id);
      if (textTempAlw == null) {
        break missingId;
      }

      id = R.id.text_temp_correction;
      TextView textTempCorrection = ViewBindings.findChildViewById(rootView, id);
      if (textTempCorrection == null) {
        break missingId;
      }

      id = R.id.text_temp_min;
      TextView textTempMin = ViewBindings.findChildViewById(rootView, id);
      if (textTempMin == null) {
        break missingId;
      }

      id = R.id.text_temp_set_f;
      TextView textTempSetF = ViewBindings.findChildViewById(rootView, id);
      if (textTempSetF == null) {
        break missingId;
      }

      id = R.id.text_time_zone;
      TextView textTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (textTimeZone == null) {
        break missingId;
      }

      id = R.id.text_tolerance_f;
      TextView textToleranceF = ViewBindings.findChildViewById(rootView, id);
      if (textToleranceF == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means every one of the thirty-six views was found
      // and correctly typed.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only rootView needs an explicit cast, because each child was typed when it was assigned.
      // Argument order must match the constructor's parameter order, since several adjacent
      // parameters share the same type and a swap would still compile.
      return new DeviceParamSettingBinding((LinearLayout) rootView, buttonCancel, buttonSave,
          layoutAdjustF, layoutChildModeTemp, layoutComfortableModeTemp, layoutCorrectionTemp,
          layoutLeaveModeTemp, layoutRelay, layoutScreenLight, layoutScreenRestLight,
          layoutSleepModeTemp, layoutSleepTime, layoutStrongModeTemp, layoutTempAlw, layoutTempMin,
          layoutTempSetF, layoutTimeZone, layoutToleranceF, switchTempAlwaysShow, textAdjustF,
          textChildModeTemp, textComfortableModeTemp, textLeaveModeTemp, textRelay, textScreenLight,
          textScreenRestLight, textSleepModeTemp, textSleepTimer, textStrongModeTemp, textTempAlw,
          textTempCorrection, textTempMin, textTempSetF, textTimeZone, textToleranceF, toolbar);
    }
    // Reached only through a break, with id holding the failing lookup's id. For example, a
    // missing text_relay gives a name of the form package:id/text_relay.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix, so the message identifies exactly which
    // layout id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
