/*
 * Gives typed, final references to the views of the activity_kp01c1510_param_setting layout: a
 * root LinearLayout, cancel and save buttons, thirteen LinearLayout containers, one SwitchCompat,
 * thirteen TextViews and a MaterialToolbar. Callers either use an inflate method, which inflates
 * the layout and passes its root to bind, or call bind on a root they already hold. bind looks up
 * every required id in a fixed order. It builds the object through the constructor only when all
 * of them are found, and otherwise throws, naming the first id that was absent. Once built, the
 * fields never change, so the binding keeps pointing at the view tree it was made from.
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
 * Implementing ViewBinding lets code that handles any binding reach the top view through getRoot
 * without knowing this class.
 */
public final class ActivityKp01c1510ParamSettingBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts whatever root it gets to LinearLayout, so the layout's
   * outermost element has to stay a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  /**
   * Thirteen LinearLayout fields run from here to layoutZrFanDelayOff, and bind treats each as
   * required, so removing one of their ids from the XML makes every bind of this layout throw.
   */
  @NonNull
  public final LinearLayout layoutAdjustF;

  @NonNull
  public final LinearLayout layoutCorrectionTemp;

  @NonNull
  public final LinearLayout layoutFanDelayOff;

  @NonNull
  public final LinearLayout layoutScreenLight;

  @NonNull
  public final LinearLayout layoutScreenRestLight;

  @NonNull
  public final LinearLayout layoutSleepTime;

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

  @NonNull
  public final LinearLayout layoutZlFanDelayOff;

  @NonNull
  public final LinearLayout layoutZrFanDelayOff;

  /**
   * Declared as SwitchCompat, so the view with id switch_temp_always_show must be a SwitchCompat
   * or a subclass; any other class fails with ClassCastException inside bind instead of yielding
   * null.
   */
  @NonNull
  public final SwitchCompat switchTempAlwaysShow;

  /**
   * Most text fields share a stem with a layout field, but textSleepTimer and textTempCorrection
   * do not mirror layoutSleepTime and layoutCorrectionTemp, so match them by their ids
   * text_sleep_timer and text_temp_correction when editing.
   */
  @NonNull
  public final TextView textAdjustF;

  @NonNull
  public final TextView textFanDelayOff;

  @NonNull
  public final TextView textScreenLight;

  @NonNull
  public final TextView textScreenRestLight;

  @NonNull
  public final TextView textSleepTimer;

  @NonNull
  public final TextView textTempAlw;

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

  @NonNull
  public final TextView textZlFanDelayOff;

  @NonNull
  public final TextView textZrFanDelayOff;

  /**
   * The toolbar is looked up last in bind, so it is reported missing only after every other view
   * was found.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores each reference as passed, with no checks of its own; bind is the path that proves every
   * view exists before calling it.
   */
  public ActivityKp01c1510ParamSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave, @NonNull LinearLayout layoutAdjustF,
      @NonNull LinearLayout layoutCorrectionTemp, @NonNull LinearLayout layoutFanDelayOff,
      @NonNull LinearLayout layoutScreenLight, @NonNull LinearLayout layoutScreenRestLight,
      @NonNull LinearLayout layoutSleepTime, @NonNull LinearLayout layoutTempAlw,
      @NonNull LinearLayout layoutTempMin, @NonNull LinearLayout layoutTempSetF,
      @NonNull LinearLayout layoutTimeZone, @NonNull LinearLayout layoutToleranceF,
      @NonNull LinearLayout layoutZlFanDelayOff, @NonNull LinearLayout layoutZrFanDelayOff,
      @NonNull SwitchCompat switchTempAlwaysShow, @NonNull TextView textAdjustF,
      @NonNull TextView textFanDelayOff, @NonNull TextView textScreenLight,
      @NonNull TextView textScreenRestLight, @NonNull TextView textSleepTimer,
      @NonNull TextView textTempAlw, @NonNull TextView textTempCorrection,
      @NonNull TextView textTempMin, @NonNull TextView textTempSetF, @NonNull TextView textTimeZone,
      @NonNull TextView textToleranceF, @NonNull TextView textZlFanDelayOff,
      @NonNull TextView textZrFanDelayOff, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutAdjustF = layoutAdjustF;
    this.layoutCorrectionTemp = layoutCorrectionTemp;
    this.layoutFanDelayOff = layoutFanDelayOff;
    this.layoutScreenLight = layoutScreenLight;
    this.layoutScreenRestLight = layoutScreenRestLight;
    this.layoutSleepTime = layoutSleepTime;
    this.layoutTempAlw = layoutTempAlw;
    this.layoutTempMin = layoutTempMin;
    this.layoutTempSetF = layoutTempSetF;
    this.layoutTimeZone = layoutTimeZone;
    this.layoutToleranceF = layoutToleranceF;
    this.layoutZlFanDelayOff = layoutZlFanDelayOff;
    this.layoutZrFanDelayOff = layoutZrFanDelayOff;
    this.switchTempAlwaysShow = switchTempAlwaysShow;
    this.textAdjustF = textAdjustF;
    this.textFanDelayOff = textFanDelayOff;
    this.textScreenLight = textScreenLight;
    this.textScreenRestLight = textScreenRestLight;
    this.textSleepTimer = textSleepTimer;
    this.textTempAlw = textTempAlw;
    this.textTempCorrection = textTempCorrection;
    this.textTempMin = textTempMin;
    this.textTempSetF = textTempSetF;
    this.textTimeZone = textTimeZone;
    this.textToleranceF = textToleranceF;
    this.textZlFanDelayOff = textZlFanDelayOff;
    this.textZrFanDelayOff = textZrFanDelayOff;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view bind received, typed as LinearLayout rather than ViewBinding's View so
   * callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means LayoutInflater has no parent to build layout params from,
   * so the layout_ attributes on the root element are not applied.
   */
  @NonNull
  public static ActivityKp01c1510ParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKp01c1510ParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because with true LayoutInflater returns the parent rather
    // than the inflated view, and bind needs the layout's own root; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_kp01c1510_param_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if text_temp_min were absent, every lookup before it succeeds, id holds
   * R.id.text_temp_min when the break runs, and the thrown message carries that id's resource
   * name; the views after it are never searched.
   */
  @NonNull
  public static ActivityKp01c1510ParamSettingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the value set by the last lookup is still in
    // scope after a break and tells which view was missing.
    int id;
    // break missingId leaves this block and skips the return, so the constructor runs only when
    // every lookup returned a non-null view.
    missingId: {
      id = R.id.button_cancel;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // its result is cast to the local's type, so a view of the wrong class throws
      // ClassCastException here.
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

      id = R.id.layout_correction_temp;
      LinearLayout layoutCorrectionTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrectionTemp == null) {
        break missingId;
      }

      id = R.id.layout_fan_delay_off;
      LinearLayout layoutFanDelayOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutFanDelayOff == null) {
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

      id = R.id.layout_sleep_time;
      LinearLayout layoutSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepTime == null) {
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

      id = R.id.layout_zl_fan_delay_off;
      LinearLayout layoutZlFanDelayOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutZlFanDelayOff == null) {
        break missingId;
      }

      id = R.id.layout_zr_fan_delay_off;
      LinearLayout layoutZrFanDelayOff = ViewBindings.findChildViewById(rootView, id);
      if (layoutZrFanDelayOff == null) {
        break missingId;
      }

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

      id = R.id.text_fan_delay_off;
      TextView textFanDelayOff = ViewBindings.findChildViewById(rootView, id);
      if (textFanDelayOff == null) {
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

      id = R.id.text_sleep_timer;
      TextView textSleepTimer = ViewBindings.findChildViewById(rootView, id);
      if (textSleepTimer == null) {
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

      id = R.id.text_zl_fan_delay_off;
      TextView textZlFanDelayOff = ViewBindings.findChildViewById(rootView, id);
      if (textZlFanDelayOff == null) {
        break missingId;
      }

      id = R.id.text_zr_fan_delay_off;
      TextView textZrFanDelayOff = ViewBindings.findChildViewById(rootView, id);
      if (textZrFanDelayOff == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root throws
      // ClassCastException even when all children were found.
      return new ActivityKp01c1510ParamSettingBinding((LinearLayout) rootView, buttonCancel,
          buttonSave, layoutAdjustF, layoutCorrectionTemp, layoutFanDelayOff, layoutScreenLight,
          layoutScreenRestLight, layoutSleepTime, layoutTempAlw, layoutTempMin, layoutTempSetF,
          layoutTimeZone, layoutToleranceF, layoutZlFanDelayOff, layoutZrFanDelayOff,
          switchTempAlwaysShow, textAdjustF, textFanDelayOff, textScreenLight, textScreenRestLight,
          textSleepTimer, textTempAlw, textTempCorrection, textTempMin, textTempSetF, textTimeZone,
          textToleranceF, textZlFanDelayOff, textZrFanDelayOff, toolbar);
    }
    // Converts the numeric id into its resource name so the message identifies the XML entry
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so no binding with a null field is ever
    // built, in line with the @NonNull marks on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
