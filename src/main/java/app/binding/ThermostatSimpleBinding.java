/*
 * Binds R.layout.activity_device_thermostat_kd5p601_simple: four image buttons, two images, two
 * inner LinearLayouts, four text views and a toolbar under a LinearLayout root. inflate creates
 * the tree without letting the inflater attach it, optionally adds it to the parent, then calls
 * bind. bind looks up the thirteen children in a fixed order and throws for the first one missing.
 * Only after all are found does the constructor store them, and callers then read the public
 * fields; the object holds no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Every field is final and set once, so one instance always refers to one inflated tree.
 */
public final class ThermostatSimpleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final ImageButton buttonLock;

  @NonNull
  public final ImageButton buttonPower;

  @NonNull
  public final ImageButton buttonReduce;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final ImageView imageRing;

  /**
   * Same type as the root but a separate child found by layout_alarm_msg; getRoot never returns
   * it.
   */
  @NonNull
  public final LinearLayout layoutAlarmMsg;

  @NonNull
  public final LinearLayout layoutFloorTemp;

  @NonNull
  public final TextView textCurrentTemp;

  @NonNull
  public final TextView textFloorTemp;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textTargetTemp;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Argument order must match what bind passes; four ImageButtons and four TextViews share types,
   * so a swap would compile yet bind the wrong widget.
   */
  public ThermostatSimpleBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonAdd,
      @NonNull ImageButton buttonLock, @NonNull ImageButton buttonPower,
      @NonNull ImageButton buttonReduce, @NonNull ImageView imageLock, @NonNull ImageView imageRing,
      @NonNull LinearLayout layoutAlarmMsg, @NonNull LinearLayout layoutFloorTemp,
      @NonNull TextView textCurrentTemp, @NonNull TextView textFloorTemp, @NonNull TextView textMsg,
      @NonNull TextView textTargetTemp, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonLock = buttonLock;
    this.buttonPower = buttonPower;
    this.buttonReduce = buttonReduce;
    this.imageLock = imageLock;
    this.imageRing = imageRing;
    this.layoutAlarmMsg = layoutAlarmMsg;
    this.layoutFloorTemp = layoutFloorTemp;
    this.textCurrentTemp = textCurrentTemp;
    this.textFloorTemp = textFloorTemp;
    this.textMsg = textMsg;
    this.textTargetTemp = textTargetTemp;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThermostatSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root has no container layout params until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThermostatSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root, not the parent; the parent, when
    // given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_device_thermostat_kd5p601_simple, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThermostatSimpleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A null lookup breaks out of this block, skips the constructor and reaches the throw.
    missingId: {
      // The order of these checks decides which ID is reported: if button_add and toolbar are both
      // absent, only button_add is named.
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

      id = R.id.image_lock;
      ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.image_ring;
      ImageView imageRing = ViewBindings.findChildViewById(rootView, id);
      if (imageRing == null) {
        break missingId;
      }

      id = R.id.layout_alarm_msg;
      LinearLayout layoutAlarmMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlarmMsg == null) {
        break missingId;
      }

      id = R.id.layout_floor_temp;
      LinearLayout layoutFloorTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloorTemp == null) {
        break missingId;
      }

      id = R.id.text_current_temp;
      TextView textCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTemp == null) {
        break missingId;
      }

      id = R.id.text_floor_temp;
      TextView textFloorTemp = ViewBindings.findChildViewById(rootView, id);
      if (textFloorTemp == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_target_temp;
      TextView textTargetTemp = ViewBindings.findChildViewById(rootView, id);
      if (textTargetTemp == null) {
        break missingId;
      }

      // toolbar is checked last, so its absence is reported only when the other twelve views were
      // found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; the cast still fails if the root passed to bind is not a
      // LinearLayout.
      return new ThermostatSimpleBinding((LinearLayout) rootView, buttonAdd, buttonLock,
          buttonPower, buttonReduce, imageLock, imageRing, layoutAlarmMsg, layoutFloorTemp,
          textCurrentTemp, textFloorTemp, textMsg, textTargetTemp, toolbar);
    }
    // getResourceName turns the failing numeric ID into package:id/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
