/*
 * Binds the activity_device_timer layout to typed fields. inflate turns the layout resource into a
 * view tree, and bind looks up ten required child views by id and wraps them, with the root, in
 * one object. Both inflate overloads end in bind, so every instance has all of its fields
 * non-null. A layout missing any of the ids makes bind throw instead of returning a partly filled
 * binding, and the root must be a FrameLayout for the cast in bind to succeed.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
 * Every field is final and set once in the constructor, so each reference points to the view found
 * when bind ran; views swapped into the tree later are not reflected here.
 */
public final class ActivityDeviceTimerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final SwitchCompat switchPowerOffTimer;

  @NonNull
  public final SwitchCompat switchPowerOnTimer;

  @NonNull
  public final TextView textViewPowerOffDay;

  @NonNull
  public final TextView textViewPowerOffTime;

  @NonNull
  public final TextView textViewPowerOnDay;

  @NonNull
  public final TextView textViewPowerOnTime;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout viewTimerPowerOff;

  @NonNull
  public final LinearLayout viewTimerPowerOn;

  public ActivityDeviceTimerBinding(@NonNull FrameLayout rootView, @NonNull Button buttonDone,
      @NonNull SwitchCompat switchPowerOffTimer, @NonNull SwitchCompat switchPowerOnTimer,
      @NonNull TextView textViewPowerOffDay, @NonNull TextView textViewPowerOffTime,
      @NonNull TextView textViewPowerOnDay, @NonNull TextView textViewPowerOnTime,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout viewTimerPowerOff,
      @NonNull LinearLayout viewTimerPowerOn) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.switchPowerOffTimer = switchPowerOffTimer;
    this.switchPowerOnTimer = switchPowerOnTimer;
    this.textViewPowerOffDay = textViewPowerOffDay;
    this.textViewPowerOffTime = textViewPowerOffTime;
    this.textViewPowerOnDay = textViewPowerOnDay;
    this.textViewPowerOnTime = textViewPowerOnTime;
    this.toolbar = toolbar;
    this.viewTimerPowerOff = viewTimerPowerOff;
    this.viewTimerPowerOn = viewTimerPowerOn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while attach false makes
    // inflate return this layout's own root instead of parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_device_timer, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // one-argument overload passes null with false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.buttonDone;
      // findChildViewById searches only beneath rootView, so ids such as toolbar resolve within
      // this layout. Lookups run in field order, so if buttonDone exists but switchPowerOffTimer
      // does not, id still holds R.id.switchPowerOffTimer when the block is left.
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.switchPowerOffTimer;
      SwitchCompat switchPowerOffTimer = ViewBindings.findChildViewById(rootView, id);
      if (switchPowerOffTimer == null) {
        break missingId;
      }

      id = R.id.switchPowerOnTimer;
      SwitchCompat switchPowerOnTimer = ViewBindings.findChildViewById(rootView, id);
      if (switchPowerOnTimer == null) {
        break missingId;
      }

      id = R.id.textViewPowerOffDay;
      TextView textViewPowerOffDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerOffDay == null) {
        break missingId;
      }

      id = R.id.textViewPowerOffTime;
      TextView textViewPowerOffTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerOffTime == null) {
        break missingId;
      }

      id = R.id.textViewPowerOnDay;
      TextView textViewPowerOnDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerOnDay == null) {
        break missingId;
      }

      id = R.id.textViewPowerOnTime;
      TextView textViewPowerOnTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPowerOnTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewTimerPowerOff;
      LinearLayout viewTimerPowerOff = ViewBindings.findChildViewById(rootView, id);
      if (viewTimerPowerOff == null) {
        break missingId;
      }

      id = R.id.viewTimerPowerOn;
      LinearLayout viewTimerPowerOn = ViewBindings.findChildViewById(rootView, id);
      if (viewTimerPowerOn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException, not with the missing-view error below.
      return new ActivityDeviceTimerBinding((FrameLayout) rootView, buttonDone,
          switchPowerOffTimer, switchPowerOnTimer, textViewPowerOffDay, textViewPowerOffTime,
          textViewPowerOnDay, textViewPowerOnTime, toolbar, viewTimerPowerOff, viewTimerPowerOn);
    }
    // Reached only by a break, so id names the failing lookup; getResourceName turns it into its
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
