/*
 * Binds the activity_device_thermostat_kp1c5 layout with a ConstraintLayout root, exposing
 * nineteen child views: a toolbar, six image buttons, six image views, a RelativeLayout, four text
 * views and a plain View. Either inflate overload inflates without attaching, optionally adds the
 * root to the parent, and hands it to bind. bind resolves the children one by one in the order the
 * fields are declared and stops at the first absent id, throwing with that id's name; only when
 * all nineteen are found does it build the binding. Every field is final and non-null after
 * construction.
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

public final class ThermostatBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so the view with id animationWaterValue must be an ImageView or
   * subclass; ImageButton qualifies since it extends ImageView.
   */
  @NonNull
  public final ImageView animationWaterValue;

  /**
   * Six ImageButton fields share one type, as do the six ImageView and four TextView fields, so a
   * misordered constructor argument within a group compiles and binds the wrong view.
   */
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
  public final ImageView imageAnimation;

  @NonNull
  public final ImageView imageAntifreeze;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imageMode;

  @NonNull
  public final RelativeLayout layoutAnimation;

  @NonNull
  public final TextView textCurrentTemp;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textNextTime;

  @NonNull
  public final TextView textTargetTemp;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as plain View, so any widget with id viewTempTip satisfies the lookup; callers needing a
   * specific type must cast it themselves.
   */
  @NonNull
  public final View viewTempTip;

  /**
   * Takes twenty views in field order; bind passes them in the same order it looks them up.
   */
  public ThermostatBinding4(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationWaterValue, @NonNull ImageButton buttonAdd,
      @NonNull ImageButton buttonLock, @NonNull ImageButton buttonMode,
      @NonNull ImageButton buttonPower, @NonNull ImageButton buttonReduce,
      @NonNull ImageButton buttonSmart, @NonNull ImageView imageAnimation,
      @NonNull ImageView imageAntifreeze, @NonNull ImageView imageBackground,
      @NonNull ImageView imageLock, @NonNull ImageView imageMode,
      @NonNull RelativeLayout layoutAnimation, @NonNull TextView textCurrentTemp,
      @NonNull TextView textMode, @NonNull TextView textNextTime, @NonNull TextView textTargetTemp,
      @NonNull MaterialToolbar toolbar, @NonNull View viewTempTip) {
    this.rootView = rootView;
    this.animationWaterValue = animationWaterValue;
    this.buttonAdd = buttonAdd;
    this.buttonLock = buttonLock;
    this.buttonMode = buttonMode;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.buttonSmart = buttonSmart;
    this.imageAnimation = imageAnimation;
    this.imageAntifreeze = imageAntifreeze;
    this.imageBackground = imageBackground;
    this.imageLock = imageLock;
    this.imageMode = imageMode;
    this.layoutAnimation = layoutAnimation;
    this.textCurrentTemp = textCurrentTemp;
    this.textMode = textMode;
    this.textNextTime = textNextTime;
    this.textTargetTemp = textTargetTemp;
    this.toolbar = toolbar;
    this.viewTempTip = viewTempTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the root then has no
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching through addView keeps the two steps separate, so bind
    // always receives the root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatBinding4 bind(@NonNull View rootView) {
    // On a missing view, break out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.animationWaterValue;
      // findChildViewById searches below rootView; its return is cast to the declared type on
      // assignment, so an id bound to a view of an unrelated type throws ClassCastException
      // instead of reaching the missing-view error.
      ImageView animationWaterValue = ViewBindings.findChildViewById(rootView, id);
      if (animationWaterValue == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonLock;
      ImageButton buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.buttonMode;
      ImageButton buttonMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMode == null) {
        break missingId;
      }

      id = R.id.buttonPower;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.buttonReduce;
      ImageButton buttonReduce = ViewBindings.findChildViewById(rootView, id);
      if (buttonReduce == null) {
        break missingId;
      }

      id = R.id.buttonSmart;
      ImageButton buttonSmart = ViewBindings.findChildViewById(rootView, id);
      if (buttonSmart == null) {
        break missingId;
      }

      id = R.id.imageAnimation;
      ImageView imageAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imageAnimation == null) {
        break missingId;
      }

      id = R.id.imageAntifreeze;
      ImageView imageAntifreeze = ViewBindings.findChildViewById(rootView, id);
      if (imageAntifreeze == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.imageLock;
      ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.imageMode;
      ImageView imageMode = ViewBindings.findChildViewById(rootView, id);
      if (imageMode == null) {
        break missingId;
      }

      // The only snake-case id here; it differs from the field name layoutAnimation, and the
      // exception would report layout_animation.
      id = R.id.layout_animation;
      RelativeLayout layoutAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimation == null) {
        break missingId;
      }

      id = R.id.textCurrentTemp;
      TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTemp == null) {
        break missingId;
      }

      id = R.id.textMode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.textNextTime;
      TextView textNextTime = ViewBindings.findChildViewById(rootView, id);
      if (textNextTime == null) {
        break missingId;
      }

      id = R.id.textTargetTemp;
      TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTargetTemp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all eighteen earlier lookups succeeded.
      id = R.id.viewTempTip;
      View viewTempTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTempTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the root's only type check and happens after every child
      // has been found.
      return new ThermostatBinding4((ConstraintLayout) rootView, animationWaterValue, buttonAdd,
          buttonLock, buttonMode, buttonPower, buttonReduce, buttonSmart, imageAnimation,
          imageAntifreeze, imageBackground, imageLock, imageMode, layoutAnimation, textCurrentTemp,
          textMode, textNextTime, textTargetTemp, toolbar, viewTempTip);
    }
    // Example: if textMode and toolbar are both absent, the break at textMode leaves id as
    // R.id.textMode, so the message names textMode and toolbar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
