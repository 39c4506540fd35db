/*
 * Holds typed references to a socket screen's button row, power and time buttons, socket image,
 * two text fields and toolbar. inflate creates the tree from its layout resource and passes the
 * root to bind. bind looks up seven ids in order and either constructs the binding or throws
 * NullPointerException with the name of the first missing id. The root must be a LinearLayout,
 * because bind casts it.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceSocketKd7p1Binding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button buttonPower;

  @NonNull
  public final Button buttonTime;

  @NonNull
  public final ImageView imageSocket;

  @NonNull
  public final TextView textDelayShutdown;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns the references without checks; bind is what guarantees that each one was found.
   */
  public ActivityDeviceSocketKd7p1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull Button buttonPower, @NonNull Button buttonTime,
      @NonNull ImageView imageSocket, @NonNull TextView textDelayShutdown,
      @NonNull TextView textMsg, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.buttonPower = buttonPower;
    this.buttonTime = buttonTime;
    this.imageSocket = imageSocket;
    this.textDelayShutdown = textDelayShutdown;
    this.textMsg = textMsg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSocketKd7p1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are left unresolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSocketKd7p1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches, so it returns the new root and not the parent, which bind
    // could not use.
    View root = inflater.inflate(R.layout.activity_device_socket_kd7p1, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSocketKd7p1Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A break leaves this block with id still set to the lookup that returned null.
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.buttonPower;
      Button buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.buttonTime;
      Button buttonTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonTime == null) {
        break missingId;
      }

      id = R.id.imageSocket;
      ImageView imageSocket = ViewBindings.findChildViewById(rootView, id);
      if (imageSocket == null) {
        break missingId;
      }

      id = R.id.text_delay_shutdown;
      TextView textDelayShutdown = ViewBindings.findChildViewById(rootView, id);
      if (textDelayShutdown == null) {
        break missingId;
      }

      // Field textMsg is read from id textViewMsg; a renamed id must be changed on this line.
      id = R.id.textViewMsg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityDeviceSocketKd7p1Binding((LinearLayout) rootView, buttonLayout,
          buttonPower, buttonTime, imageSocket, textDelayShutdown, textMsg, toolbar);
    }
    // The message names the first missing id in lookup order, for example ending in id/imageSocket
    // if only the image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
