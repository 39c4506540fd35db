/*
 * Gives typed, final references to the views of one timer-detail screen, so callers look each view
 * up once instead of on every use. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind finds every required child by id and constructs the
 * instance, or throws NullPointerException naming the first id it could not find. The root must be
 * a LinearLayout because bind casts it. The fields are set only in the constructor, so an instance
 * keeps pointing at the same views for its whole life.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceSmartSwitchKp04c0400TimerDetailBinding implements ViewBinding {
  /**
   * Root of the tree; it is the object bind received, cast to LinearLayout, and getRoot returns
   * this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final ConstraintLayout layoutLine;

  @NonNull
  public final ConstraintLayout layoutPower;

  @NonNull
  public final ConstraintLayout layoutTime;

  @NonNull
  public final ConstraintLayout layoutWeek;

  @NonNull
  public final TextView textLine;

  @NonNull
  public final TextView textPower;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textWeek;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDeviceSmartSwitchKp04c0400TimerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSave,
      @NonNull ConstraintLayout layoutLine, @NonNull ConstraintLayout layoutPower,
      @NonNull ConstraintLayout layoutTime, @NonNull ConstraintLayout layoutWeek,
      @NonNull TextView textLine, @NonNull TextView textPower, @NonNull TextView textTime,
      @NonNull TextView textWeek, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.layoutLine = layoutLine;
    this.layoutPower = layoutPower;
    this.layoutTime = layoutTime;
    this.layoutWeek = layoutWeek;
    this.textLine = textLine;
    this.textPower = textPower;
    this.textTime = textTime;
    this.textWeek = textWeek;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSmartSwitchKp04c0400TimerDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML have no container to resolve
    // against, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSmartSwitchKp04c0400TimerDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams from it, but attaching stays false; with
    // true, inflate would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_device_smart_switch_kp04c0400_timer_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSmartSwitchKp04c0400TimerDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below, and id still
    // holds the id that failed.
    missingId: {
      // Lookups run in this fixed order, so if button_cancel and toolbar are both absent, only
      // button_cancel appears in the message.
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.layout_line;
      ConstraintLayout layoutLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLine == null) {
        break missingId;
      }

      id = R.id.layout_power;
      ConstraintLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layout_time;
      ConstraintLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_week;
      ConstraintLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.text_line;
      TextView textLine = ViewBindings.findChildViewById(rootView, id);
      if (textLine == null) {
        break missingId;
      }

      id = R.id.text_power;
      TextView textPower = ViewBindings.findChildViewById(rootView, id);
      if (textPower == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_week;
      TextView textWeek = ViewBindings.findChildViewById(rootView, id);
      if (textWeek == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line runs only after all eleven lookups succeed; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityDeviceSmartSwitchKp04c0400TimerDetailBinding((LinearLayout) rootView,
          buttonCancel, buttonSave, layoutLine, layoutPower, layoutTime, layoutWeek, textLine,
          textPower, textTime, textWeek, toolbar);
    }
    // getResourceName returns the full package:type/entry name, so a missing save button gives a
    // message ending in id/button_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
