/*
 * Gives typed access to the ten named views under the RelativeLayout root of the
 * activity_device_door_and_window_screen_k11c2 layout: three Buttons, three ImageViews, three
 * TextViews and a toolbar. Callers get an instance through either inflate overload, which builds
 * the layout and defers to bind, or by calling bind on a tree they already have. bind checks the
 * ten ids in the same order as the fields and constructs the binding only when all are present.
 * Any gap ends in a NullPointerException naming the first id not found. References are final after
 * the constructor, so a new view tree needs a fresh bind.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceDoorAndWindowScreenK11c2Binding implements ViewBinding {
  /**
   * Always the view passed to bind, cast to RelativeLayout; getRoot returns exactly this object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonDoor;

  @NonNull
  public final Button buttonMode;

  @NonNull
  public final Button buttonWindowScreen;

  @NonNull
  public final ImageView imageArgMsg;

  @NonNull
  public final ImageView imageDoor;

  @NonNull
  public final ImageView imageWindowScreen;

  @NonNull
  public final TextView textDoorStatus;

  @NonNull
  public final TextView textMode;

  @NonNull
  public final TextView textWindowStatus;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDeviceDoorAndWindowScreenK11c2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonDoor, @NonNull Button buttonMode, @NonNull Button buttonWindowScreen,
      @NonNull ImageView imageArgMsg, @NonNull ImageView imageDoor,
      @NonNull ImageView imageWindowScreen, @NonNull TextView textDoorStatus,
      @NonNull TextView textMode, @NonNull TextView textWindowStatus,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonDoor = buttonDoor;
    this.buttonMode = buttonMode;
    this.buttonWindowScreen = buttonWindowScreen;
    this.imageArgMsg = imageArgMsg;
    this.imageDoor = imageDoor;
    this.imageWindowScreen = imageWindowScreen;
    this.textDoorStatus = textDoorStatus;
    this.textMode = textMode;
    this.textWindowStatus = textWindowStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDoorAndWindowScreenK11c2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params and nothing is
    // attached, so the caller must place getRoot() into a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDoorAndWindowScreenK11c2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned View is the inflated root, not parent. When
    // attachToParent is true the root is added on the next line, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_device_door_and_window_screen_k11c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDoorAndWindowScreenK11c2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the exception,
    // with id still set to the lookup that failed.
    missingId: {
      // ids here are camelCase entries such as buttonDoor. Because lookups follow field order,
      // when several views are missing only the earliest in that order is reported.
      id = R.id.buttonDoor;
      Button buttonDoor = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoor == null) {
        break missingId;
      }

      id = R.id.buttonMode;
      Button buttonMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonMode == null) {
        break missingId;
      }

      id = R.id.buttonWindowScreen;
      Button buttonWindowScreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonWindowScreen == null) {
        break missingId;
      }

      id = R.id.imageArgMsg;
      ImageView imageArgMsg = ViewBindings.findChildViewById(rootView, id);
      if (imageArgMsg == null) {
        break missingId;
      }

      id = R.id.imageDoor;
      ImageView imageDoor = ViewBindings.findChildViewById(rootView, id);
      if (imageDoor == null) {
        break missingId;
      }

      id = R.id.imageWindowScreen;
      ImageView imageWindowScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageWindowScreen == null) {
        break missingId;
      }

      id = R.id.textDoorStatus;
      TextView textDoorStatus = ViewBindings.findChildViewById(rootView, id);
      if (textDoorStatus == null) {
        break missingId;
      }

      id = R.id.textMode;
      TextView textMode = ViewBindings.findChildViewById(rootView, id);
      if (textMode == null) {
        break missingId;
      }

      id = R.id.textWindowStatus;
      TextView textWindowStatus = ViewBindings.findChildViewById(rootView, id);
      if (textWindowStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The RelativeLayout cast throws
      // ClassCastException if the root view is of another type.
      return new ActivityDeviceDoorAndWindowScreenK11c2Binding((RelativeLayout) rootView, buttonDoor,
          buttonMode, buttonWindowScreen, imageArgMsg, imageDoor, imageWindowScreen, textDoorStatus,
          textMode, textWindowStatus, toolbar);
    }
    // Example: if imageDoor is absent, the three Buttons and imageArgMsg were found, id equals
    // R.id.imageDoor, and the message ends with that resource's full package:id/imageDoor name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
