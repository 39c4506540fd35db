/*
 * Binds the activity_device_thermostat_kp1c3 layout, a ConstraintLayout root with 20 required
 * descendants. These are six image buttons, seven image views, a RelativeLayout, four text views,
 * a toolbar and a plain tip view. Both inflate overloads produce the tree and pass it to bind.
 * bind resolves each id in declaration order and either constructs the binding or throws a
 * NullPointerException naming the first missing id. The fields are final and set once, so the
 * binding keeps the views found at bind time.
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

public final class ThermostatKp1c3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed ImageView even though its name lacks the image prefix of the other image fields; its id,
   * animationWaterValue, is the first one bind searches.
   */
  @NonNull
  public final ImageView animationWaterValue;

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
  public final ImageView imageAntifreeze;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final ImageView imageFan;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imageMode;

  /**
   * Bound from the snake_case id layout_animation, while every other field here uses an id
   * matching its camelCase name; renaming ids must keep this difference in mind.
   */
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
   * Plain View type, so the viewTempTip id can sit on any widget class without a cast failure.
   */
  @NonNull
  public final View viewTempTip;

  /**
   * Plain field assignment with no validation; bind is the path that ensures every argument is
   * non-null before calling it.
   */
  public ThermostatKp1c3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationWaterValue, @NonNull ImageButton buttonAdd,
      @NonNull ImageButton buttonFan, @NonNull ImageButton buttonLock,
      @NonNull ImageButton buttonMode, @NonNull ImageButton buttonPower,
      @NonNull ImageButton buttonReduce, @NonNull ImageView imageAnimation,
      @NonNull ImageView imageAntifreeze, @NonNull ImageView imageBackground,
      @NonNull ImageView imageFan, @NonNull ImageView imageLock, @NonNull ImageView imageMode,
      @NonNull RelativeLayout layoutAnimation, @NonNull TextView textCurrentTemp,
      @NonNull TextView textMode, @NonNull TextView textNextTime, @NonNull TextView textTargetTemp,
      @NonNull MaterialToolbar toolbar, @NonNull View viewTempTip) {
    this.rootView = rootView;
    this.animationWaterValue = animationWaterValue;
    this.buttonAdd = buttonAdd;
    this.buttonFan = buttonFan;
    this.buttonLock = buttonLock;
    this.buttonMode = buttonMode;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.imageAnimation = imageAnimation;
    this.imageAntifreeze = imageAntifreeze;
    this.imageBackground = imageBackground;
    this.imageFan = imageFan;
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
    // Returns the root stored at construction; the covariant ConstraintLayout type spares callers
    // a cast.
    return rootView;
  }

  @NonNull
  public static ThermostatKp1c3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatKp1c3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to
    // parent, while keeping attachment under this method's control.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kp1c3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null it fails at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatKp1c3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by name.
    int id;
    // If the first six lookups succeed but buttonReduce is absent, id is R.id.buttonReduce when
    // the break fires. The exception message then ends in id/buttonReduce, and the remaining 13
    // ids are never searched.
    missingId: {
      id = R.id.animationWaterValue;
      ImageView animationWaterValue = ViewBindings.findChildViewById(rootView, id);
      if (animationWaterValue == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.buttonFan;
      ImageButton buttonFan = ViewBindings.findChildViewById(rootView, id);
      if (buttonFan == null) {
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

      // Each result is cast to ImageView on assignment, so an id placed on a view that is not an
      // ImageView fails with ClassCastException rather than the missing-id message.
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

      id = R.id.imageFan;
      ImageView imageFan = ViewBindings.findChildViewById(rootView, id);
      if (imageFan == null) {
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

      // The toolbar is searched only beneath this rootView, so the same id in other layouts does
      // not interfere.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewTempTip;
      View viewTempTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTempTip == null) {
        break missingId;
      }

      // Reached only when all 20 lookups found a view; the cast requires the root element to be a
      // ConstraintLayout. Many parameters share a type, so the argument order must mirror the
      // constructor exactly.
      return new ThermostatKp1c3Binding((ConstraintLayout) rootView, animationWaterValue, buttonAdd,
          buttonFan, buttonLock, buttonMode, buttonPower, buttonReduce, imageAnimation,
          imageAntifreeze, imageBackground, imageFan, imageLock, imageMode, layoutAnimation,
          textCurrentTemp, textMode, textNextTime, textTargetTemp, toolbar, viewTempTip);
    }
    // getResourceName renders the failing id in package:type/name form for the message; it runs
    // only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
