/*
 * Wraps the views of the activity_device_alarm_msg layout in one object, so callers reach its
 * button, list, text view and toolbar through typed final fields instead of repeated lookups.
 * Either inflate overload creates the layout and hands its root to bind. bind can also be called
 * on a root that was inflated elsewhere. It resolves each child by ID and builds the binding. A
 * root that is not a LinearLayout, or a layout without one of the four children, makes bind throw.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceAlarmMsgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button buttonDel;

  @NonNull
  public final ListView listMsg;

  @NonNull
  public final TextView textNoNews;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDeviceAlarmMsgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull Button buttonDel, @NonNull ListView listMsg,
      @NonNull TextView textNoNews, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.buttonDel = buttonDel;
    this.listMsg = listMsg;
    this.textNoNews = textNoNews;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAlarmMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root unattached. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_device_alarm_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAlarmMsgBinding bind(@NonNull View rootView) {
    // The cast runs before any child lookup, so a root of another type fails with
    // ClassCastException before a missing child could be reported.
    LinearLayout container = (LinearLayout) rootView;

    // Each required child is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.buttonDel;
      Button buttonDel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDel == null) {
        break missingId;
      }

      id = R.id.listMsg;
      ListView listMsg = ViewBindings.findChildViewById(rootView, id);
      if (listMsg == null) {
        break missingId;
      }

      id = R.id.textNoNews;
      TextView textNoNews = ViewBindings.findChildViewById(rootView, id);
      if (textNoNews == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDeviceAlarmMsgBinding(container, container, buttonDel,
          listMsg, textNoNews, toolbar);
    }
    // Reached only through a break, so id still holds the constant that failed. For example, it is
    // R.id.listMsg when the list is absent, and getResourceName turns that into its
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
