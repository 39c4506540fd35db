/*
 * Holds typed references to the six views of the activity_device_change_ssid layout, so callers
 * need no lookups of their own. Either inflate overload builds the view tree and passes it to
 * bind. bind fetches each required child by id and builds an instance only when all five are
 * found, wrapping them with the LinearLayout root; otherwise it throws. Every field is final and
 * set once in the constructor, and getRoot returns that same root each time.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceChangeSsidBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editSsid;

  @NonNull
  public final ImageButton imageButtonArrow;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDeviceChangeSsidBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOk,
      @NonNull EditText editPwd, @NonNull EditText editSsid,
      @NonNull ImageButton imageButtonArrow, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.editPwd = editPwd;
    this.editSsid = editSsid;
    this.imageButtonArrow = imageButtonArrow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceChangeSsidBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container supplies layout params for the root and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceChangeSsidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout's own root rather than the
    // parent. A parent, when given, still lets the inflater build matching layout params.
    // Attaching happens on the next line instead, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_change_ssid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceChangeSsidBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_ok;
      // findChildViewById searches only rootView's descendants and returns null when nothing
      // matches, which triggers the break below.
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_ssid;
      EditText editSsid = ViewBindings.findChildViewById(rootView, id);
      if (editSsid == null) {
        break missingId;
      }

      id = R.id.image_button_arrow;
      ImageButton imageButtonArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonArrow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a root of another type throws
      // ClassCastException here, even after every child was found.
      return new ActivityDeviceChangeSsidBinding((LinearLayout) rootView, buttonOk, editPwd,
          editSsid, imageButtonArrow, toolbar);
    }
    // id still holds the id tried last. If edit_pwd is absent, the message names edit_pwd even
    // though button_ok was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
