/*
 * Binds the activity_device_timer_detail layout. inflate builds the view tree, and bind resolves
 * six required views into one object alongside the FrameLayout root: an OK button, a day row with
 * its text, a plain text view, a time picker and the toolbar. Both inflate overloads end in bind,
 * so no instance exists with a null field. A missing id throws a NullPointerException that names
 * it.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceTimerDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TableRow tableRowDay;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDeviceTimerDetailBinding(@NonNull FrameLayout rootView, @NonNull Button buttonOk,
      @NonNull TableRow tableRowDay, @NonNull TextView textView, @NonNull TextView textViewDay,
      @NonNull TimePicker timePicker, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.tableRowDay = tableRowDay;
    this.textView = textView;
    this.textViewDay = textViewDay;
    this.timePicker = timePicker;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceTimerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTimerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held back from inflate so the returned view is this layout's root. parent
    // still supplies layout params, and it is attached by hand below only when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_timer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceTimerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.buttonOk;
      // Checks run in a fixed order and stop at the first miss, so only one missing id is reported
      // even when several are absent. With both textView and timePicker gone, for example, the
      // message names textView.
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.tableRowDay;
      TableRow tableRowDay = ViewBindings.findChildViewById(rootView, id);
      if (tableRowDay == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout. Likewise, if tableRowDay's id sits on a view that
      // is not a TableRow, its assignment above fails with a ClassCastException rather than the
      // missing-view error.
      return new ActivityDeviceTimerDetailBinding((FrameLayout) rootView, buttonOk, tableRowDay,
          textView, textViewDay, timePicker, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
