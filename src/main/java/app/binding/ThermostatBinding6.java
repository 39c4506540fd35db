/*
 * Binds a thermostat layout to typed fields: six image buttons, three images, one animation
 * container, six text views, a toolbar and a plain view, under a ConstraintLayout root. Creation
 * runs through inflate, which inflates the layout without attaching and passes its root to bind,
 * or through bind on an existing view. bind resolves all 18 children by id in declaration order,
 * and the first one missing stops it with an exception naming that id. The constructor only stores
 * the views in final fields, so an instance reflects one fixed view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Implements ViewBinding so code written against that interface can call getRoot, which returns
 * the ConstraintLayout root.
 */
public final class ThermostatBinding6 implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the view it receives to that class; another root
   * type fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Six ImageButton fields follow; bind checks each found view against ImageButton when it assigns
   * it.
   */
  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final ImageButton buttonFan;

  @NonNull
  public final ImageButton buttonLock;

  @NonNull
  public final ImageButton buttonMode;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonReduce;

  @NonNull
  public final ImageView imageAnimation;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageMode;

  /**
   * A RelativeLayout container; bind's typed assignment throws ClassCastException if the view with
   * this id is of another layout class.
   */
  @NonNull
  public final RelativeLayout layoutAnimation;

  @NonNull
  public final TextView textCurrentTemp;

  @NonNull
  public final TextView textFanLevel;

  @NonNull
  public final TextView textLock;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textNextTime;

  @NonNull
  public final TextView textTargetTemp;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Declared as a plain View, so any widget with this id satisfies bind with no narrower class
   * check.
   */
  @NonNull
  public final View viewTempTip;

  /**
   * Stores each argument as given and validates nothing; bind runs the presence and type checks
   * before calling this.
   */
  public ThermostatBinding6(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonAdd,
      @NonNull ImageButton buttonFan, @NonNull ImageButton buttonLock,
      @NonNull ImageButton buttonMode, @NonNull ImageButton buttonPower,
      @NonNull ImageButton buttonReduce, @NonNull ImageView imageAnimation,
      @NonNull ImageView imageBackground, @NonNull ImageView imageMode,
      @NonNull RelativeLayout layoutAnimation, @NonNull TextView textCurrentTemp,
      @NonNull TextView textFanLevel, @NonNull TextView textLock, @NonNull TextView textMode,
      @NonNull TextView textNextTime, @NonNull TextView textTargetTemp,
      @NonNull MaterialToolbar toolbar, @NonNull View viewTempTip) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonFan = buttonFan;
    this.buttonLock = buttonLock;
    this.buttonMode = buttonMode;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.imageAnimation = imageAnimation;
    this.imageBackground = imageBackground;
    this.imageMode = imageMode;
    this.layoutAnimation = layoutAnimation;
    this.textCurrentTemp = textCurrentTemp;
    this.textFanLevel = textFanLevel;
    this.textLock = textLock;
    this.textMode = textMode;
    this.textNextTime = textNextTime;
    this.textTargetTemp = textTargetTemp;
    this.toolbar = toolbar;
    this.viewTempTip = viewTempTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ThermostatBinding6 inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with a null parent and attachToParent false, returning
    // a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, which bind then
    // casts; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c8, parent, false);
    // attachToParent as true requires a non-null parent, since addView is called on it right away.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatBinding6 bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    missingId: {
      // id is assigned ahead of every lookup so that after a break it holds the first missing id;
      // if button_add through button_mode are found but button_power is not, the message names
      // button_power.
      id = R.id.button_add;
      // findChildViewById is generic; assigning its result to an ImageButton local makes a view of
      // another class with this id throw ClassCastException instead of being treated as missing.
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_fan;
      ImageButton buttonFan = ViewBindings.findChildViewById(rootView, id);
      if (buttonFan == null) {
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

      // Three ImageView lookups follow; any of these ids bound to a non-ImageView fails at its
      // typed assignment.
      id = R.id.image_animation;
      ImageView imageAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageAnimation == null) {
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

      id = R.id.layout_animation;
      RelativeLayout layoutAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimation == null) {
        break missingId;
      }

      id = R.id.text_current_temp;
      TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTemp == null) {
        break missingId;
      }

      id = R.id.text_fan_level;
      TextView textFanLevel = ViewBindings.findChildViewById(rootView, id);
      if (textFanLevel == null) {
        break missingId;
      }

      id = R.id.text_lock;
      TextView textLock = ViewBindings.findChildViewById(rootView, id);
      if (textLock == null) {
        break missingId;
      }

      id = R.id.text_mode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.text_next_time;
      TextView textNextTime = ViewBindings.findChildViewById(rootView, id);
      if (textNextTime == null) {
        break missingId;
      }

      id = R.id.text_target_temp;
      TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTargetTemp == null) {
        break missingId;
      }

      // The toolbar id appears in other layouts too, but the lookup only searches under this
      // call's rootView.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last check; because every lookup runs in a fixed order, only one missing id is ever
      // reported even if several are absent.
      id = R.id.view_temp_tip;
      View viewTempTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTempTip == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed. Six ImageButton and six TextView arguments
      // share types, so any reordering still compiles but would swap fields, and the order must
      // match the constructor's.
      return new ThermostatBinding6((ConstraintLayout) rootView, buttonAdd, buttonFan, buttonLock,
          buttonMode, buttonPower, buttonReduce, imageAnimation, imageBackground, imageMode,
          layoutAnimation, textCurrentTemp, textFanLevel, textLock, textMode, textNextTime,
          textTargetTemp, toolbar, viewTempTip);
    }
    // Turns the numeric id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no ThermostatBinding6 is ever returned with a null field, keeping every
    // @NonNull annotation true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
