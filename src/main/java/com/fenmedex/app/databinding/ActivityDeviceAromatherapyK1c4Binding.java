/*
 * Exposes the views of the activity_device_aromatherapy_k1c4 layout, twenty-two children plus the
 * LinearLayout root, as typed final fields. Screen code can then set texts, images and click
 * handlers without its own lookups. Inflation goes through the inflate overloads into bind, and
 * bind can also be used on a root inflated elsewhere. bind resolves the children one at a time in
 * a fixed order and builds the binding only after all are found; the first missing ID becomes the
 * exception message. Unlike the alarm bindings, the root is cast only at construction, after the
 * lookups.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceAromatherapyK1c4Binding implements ViewBinding {
  /**
   * The layout's root. getRoot returns it, and it is the same object bind was given.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The fields are final and set once in the constructor. The binding holds the views and nothing
   * else, so it has no state to keep in sync.
   */
  @NonNull
  public final Button buttonDensity;

  /**
   * An ImageButton, unlike the other three buttons, which are plain Buttons.
   */
  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final Button buttonSpread;

  @NonNull
  public final Button buttonTimer;

  @NonNull
  public final ImageView imageDensity;

  @NonNull
  public final ImageView imagePauseBackground;

  @NonNull
  public final ImageView imageRemainLiquid;

  @NonNull
  public final ImageView imageWorkBackground;

  /**
   * RelativeLayout groups. Several share a word with text and image fields, but each is found by
   * its own ID and so is a separate view.
   */
  @NonNull
  public final RelativeLayout layoutDensity;

  @NonNull
  public final RelativeLayout layoutLiquid;

  @NonNull
  public final RelativeLayout layoutPauseTime;

  @NonNull
  public final RelativeLayout layoutPower;

  @NonNull
  public final RelativeLayout layoutWorkTime;

  @NonNull
  public final TextView textCurrentPauseTime;

  @NonNull
  public final TextView textCurrentWorkTime;

  @NonNull
  public final TextView textDensity;

  @NonNull
  public final TextView textPauseTime;

  @NonNull
  public final TextView textRemainLiquid;

  @NonNull
  public final TextView textRunTime;

  @NonNull
  public final TextView textRunTimeTips;

  @NonNull
  public final TextView textWorkTime;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the 23 references in parameter order, without checks. With eight TextView and five
   * RelativeLayout parameters, swapping two of the same type still compiles, so the argument order
   * must match the field names.
   */
  public ActivityDeviceAromatherapyK1c4Binding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDensity, @NonNull ImageButton buttonPower, @NonNull Button buttonSpread,
      @NonNull Button buttonTimer, @NonNull ImageView imageDensity,
      @NonNull ImageView imagePauseBackground, @NonNull ImageView imageRemainLiquid,
      @NonNull ImageView imageWorkBackground, @NonNull RelativeLayout layoutDensity,
      @NonNull RelativeLayout layoutLiquid, @NonNull RelativeLayout layoutPauseTime,
      @NonNull RelativeLayout layoutPower, @NonNull RelativeLayout layoutWorkTime,
      @NonNull TextView textCurrentPauseTime, @NonNull TextView textCurrentWorkTime,
      @NonNull TextView textDensity, @NonNull TextView textPauseTime,
      @NonNull TextView textRemainLiquid, @NonNull TextView textRunTime,
      @NonNull TextView textRunTimeTips, @NonNull TextView textWorkTime,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonDensity = buttonDensity;
    this.buttonPower = buttonPower;
    this.buttonSpread = buttonSpread;
    this.buttonTimer = buttonTimer;
    this.imageDensity = imageDensity;
    this.imagePauseBackground = imagePauseBackground;
    this.imageRemainLiquid = imageRemainLiquid;
    this.imageWorkBackground = imageWorkBackground;
    this.layoutDensity = layoutDensity;
    this.layoutLiquid = layoutLiquid;
    this.layoutPauseTime = layoutPauseTime;
    this.layoutPower = layoutPower;
    this.layoutWorkTime = layoutWorkTime;
    this.textCurrentPauseTime = textCurrentPauseTime;
    this.textCurrentWorkTime = textCurrentWorkTime;
    this.textDensity = textDensity;
    this.textPauseTime = textPauseTime;
    this.textRemainLiquid = textRemainLiquid;
    this.textRunTime = textRunTime;
    this.textRunTimeTips = textRunTimeTips;
    this.textWorkTime = textWorkTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAromatherapyK1c4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAromatherapyK1c4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so root is always the layout's own
    // root view. Attaching happens just below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_aromatherapy_k1c4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAromatherapyK1c4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.buttonDensity;
      // findChildViewById looks only below rootView and returns null when no descendant carries
      // the ID, which triggers the break.
      Button buttonDensity = ViewBindings.findChildViewById(rootView, id);
      if (buttonDensity == null) {
        break missingId;
      }

      id = R.id.buttonPower;
      ImageButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.buttonSpread;
      Button buttonSpread = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpread == null) {
        break missingId;
      }

      id = R.id.buttonTimer;
      Button buttonTimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimer == null) {
        break missingId;
      }

      id = R.id.imageDensity;
      ImageView imageDensity = ViewBindings.findChildViewById(rootView, id);
      if (imageDensity == null) {
        break missingId;
      }

      // The resource ID is snake_case while the field is camelCase. The constant must match the
      // layout's android:id, not the field name.
      id = R.id.image_pause_background;
      ImageView imagePauseBackground = ViewBindings.findChildViewById(rootView, id);
      if (imagePauseBackground == null) {
        break missingId;
      }

      id = R.id.imageRemainLiquid;
      ImageView imageRemainLiquid = ViewBindings.findChildViewById(rootView, id);
      if (imageRemainLiquid == null) {
        break missingId;
      }

      id = R.id.image_work_background;
      ImageView imageWorkBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkBackground == null) {
        break missingId;
      }

      id = R.id.layout_density;
      RelativeLayout layoutDensity = ViewBindings.findChildViewById(rootView, id);
      if (layoutDensity == null) {
        break missingId;
      }

      id = R.id.layout_liquid;
      RelativeLayout layoutLiquid = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiquid == null) {
        break missingId;
      }

      id = R.id.layout_pause_time;
      RelativeLayout layoutPauseTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutPauseTime == null) {
        break missingId;
      }

      // layoutPower uses a camelCase ID while the other layout groups use snake_case, so renaming
      // the ID in the layout needs the matching R.id constant here.
      id = R.id.layoutPower;
      RelativeLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layout_work_time;
      RelativeLayout layoutWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkTime == null) {
        break missingId;
      }

      id = R.id.text_current_pause_time;
      TextView textCurrentPauseTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentPauseTime == null) {
        break missingId;
      }

      id = R.id.text_current_work_time;
      TextView textCurrentWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentWorkTime == null) {
        break missingId;
      }

      id = R.id.textDensity;
      TextView textDensity = ViewBindings.findChildViewById(rootView, id);
      if (textDensity == null) {
        break missingId;
      }

      id = R.id.text_pause_time;
      TextView textPauseTime = ViewBindings.findChildViewById(rootView, id);
      if (textPauseTime == null) {
        break missingId;
      }

      id = R.id.textRemainLiquid;
      TextView textRemainLiquid = ViewBindings.findChildViewById(rootView, id);
      if (textRemainLiquid == null) {
        break missingId;
      }

      id = R.id.textRunTime;
      TextView textRunTime = ViewBindings.findChildViewById(rootView, id);
      if (textRunTime == null) {
        break missingId;
      }

      id = R.id.textRunTimeTips;
      TextView textRunTimeTips = ViewBindings.findChildViewById(rootView, id);
      if (textRunTimeTips == null) {
        break missingId;
      }

      id = R.id.text_work_time;
      TextView textWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (textWorkTime == null) {
        break missingId;
      }

      // Checked last, so a layout missing only the toolbar still fails, after the 21 earlier
      // lookups have all run.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeed. The cast here is the first point where a root
      // that is not a LinearLayout fails with ClassCastException. A root of another type that also
      // lacks a child therefore reports the missing ID instead.
      return new ActivityDeviceAromatherapyK1c4Binding((LinearLayout) rootView, buttonDensity,
          buttonPower, buttonSpread, buttonTimer, imageDensity, imagePauseBackground,
          imageRemainLiquid, imageWorkBackground, layoutDensity, layoutLiquid, layoutPauseTime,
          layoutPower, layoutWorkTime, textCurrentPauseTime, textCurrentWorkTime, textDensity,
          textPauseTime, textRemainLiquid, textRunTime, textRunTimeTips, textWorkTime, toolbar);
    }
    // id holds the constant of the first failed lookup. For example, it is R.id.layout_liquid if
    // that group and every later view are absent. getResourceName gives the ID's full name, and
    // throws Resources.NotFoundException itself if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
