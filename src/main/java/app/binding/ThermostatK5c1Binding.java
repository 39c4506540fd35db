/*
 * Binds the thermostat screen layout, a ConstraintLayout root with seventeen required children,
 * into an object of final references. The children are six ImageButtons, three ImageViews, two
 * LinearLayouts, five TextViews and a MaterialToolbar. The inflate overloads load
 * activity_device_thermostat_k5c1 and pass its root to bind. An activity can instead call bind on
 * a view it already has. bind resolves the children in a fixed order and throws on the first one
 * absent, so every field of a returned instance refers to a found view. Code using the binding
 * reads and updates these views through the fields instead of searching by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenmedex.app.R;

public final class ThermostatK5c1Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final ImageButton buttonLock;

  @NonNull
  public final ImageButton buttonMode;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonReduce;

  @NonNull
  public final ImageButton buttonSmart;

  @NonNull
  public final ImageView imageHeat;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imageModeStatus;

  @NonNull
  public final LinearLayout layoutMode;

  @NonNull
  public final LinearLayout layoutTargetTemp;

  @NonNull
  public final TextView textCurrentSmartConfig;

  @NonNull
  public final TextView textCurrentTemp;

  @NonNull
  public final TextView textModeStatusTips;

  @NonNull
  public final TextView textTargetTemp;

  @NonNull
  public final TextView textTargetTempTips;

  @NonNull
  public final MaterialToolbar toolbar;

  public ThermostatK5c1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonAdd, @NonNull ImageButton buttonLock,
      @NonNull ImageButton buttonMode, @NonNull ImageButton buttonPower,
      @NonNull ImageButton buttonReduce, @NonNull ImageButton buttonSmart,
      @NonNull ImageView imageHeat, @NonNull ImageView imageLock,
      @NonNull ImageView imageModeStatus, @NonNull LinearLayout layoutMode,
      @NonNull LinearLayout layoutTargetTemp, @NonNull TextView textCurrentSmartConfig,
      @NonNull TextView textCurrentTemp, @NonNull TextView textModeStatusTips,
      @NonNull TextView textTargetTemp, @NonNull TextView textTargetTempTips,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonLock = buttonLock;
    this.buttonMode = buttonMode;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.buttonSmart = buttonSmart;
    this.imageHeat = imageHeat;
    this.imageLock = imageLock;
    this.imageModeStatus = imageModeStatus;
    this.layoutMode = layoutMode;
    this.layoutTargetTemp = layoutTargetTemp;
    this.textCurrentSmartConfig = textCurrentSmartConfig;
    this.textCurrentTemp = textCurrentTemp;
    this.textModeStatusTips = textModeStatusTips;
    this.textTargetTemp = textTargetTemp;
    this.textTargetTempTips = textTargetTempTips;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatK5c1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root keeps no layout params from a parent. This
    // suits setContentView, which supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatK5c1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs. The flag
    // is applied afterwards with addView, and parent must not be null when the flag is true.
    View root = inflater.inflate(R.layout.activity_device_thermostat_k5c1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatK5c1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Every step sets id before searching, so at a break id holds exactly the failing child. The
    // labelled block lets all seventeen checks share one error path.
    missingId: {
      // The first check. If both button_add and toolbar are missing, only button_add is reported,
      // because the search stops at the first gap.
      id = R.id.button_add;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_lock;
      ImageButton buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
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

      id = R.id.button_smart;
      ImageButton buttonSmart = ViewBindings.findChildViewById(rootView, id);
      if (buttonSmart == null) {
        break missingId;
      }

      id = R.id.image_heat;
      // The declared type is checked when the generic result is assigned. An image_heat view that
      // is not an ImageView throws ClassCastException here instead of reaching the missing-view
      // error.
      ImageView imageHeat = ViewBindings.findChildViewById(rootView, id);
      if (imageHeat == null) {
        break missingId;
      }

      id = R.id.image_lock;
      ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.image_mode_status;
      ImageView imageModeStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageModeStatus == null) {
        break missingId;
      }

      id = R.id.layout_mode;
      LinearLayout layoutMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutMode == null) {
        break missingId;
      }

      id = R.id.layout_target_temp;
      LinearLayout layoutTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetTemp == null) {
        break missingId;
      }

      id = R.id.text_current_smart_config;
      TextView textCurrentSmartConfig = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentSmartConfig == null) {
        break missingId;
      }

      id = R.id.text_current_temp;
      TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTemp == null) {
        break missingId;
      }

      id = R.id.text_mode_status_tips;
      TextView textModeStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (textModeStatusTips == null) {
        break missingId;
      }

      id = R.id.text_target_temp;
      TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTargetTemp == null) {
        break missingId;
      }

      id = R.id.text_target_temp_tips;
      TextView textTargetTempTips = ViewBindings.findChildViewById(rootView, id);
      if (textTargetTempTips == null) {
        break missingId;
      }

      // The final lookup. A missing toolbar is reported only when all sixteen earlier children
      // were found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ThermostatK5c1Binding((ConstraintLayout) rootView, buttonAdd, buttonLock,
          buttonMode, buttonPower, buttonReduce, buttonSmart, imageHeat, imageLock, imageModeStatus,
          layoutMode, layoutTargetTemp, textCurrentSmartConfig, textCurrentTemp, textModeStatusTips,
          textTargetTemp, textTargetTempTips, toolbar);
    }
    // Example: a layout lacking text_target_temp breaks with id equal to R.id.text_target_temp.
    // getResourceName converts that to a string ending "id/text_target_temp", which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
