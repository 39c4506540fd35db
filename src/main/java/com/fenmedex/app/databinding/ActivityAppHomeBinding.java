/*
 * Binds the activity_app_home layout, whose root must be a DrawerLayout, into one object of typed,
 * non-null view references. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The root itself is cast, not looked up, so root and
 * drawerLayout are the same object.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ActivityAppHomeBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout root;

  @NonNull
  public final MaterialButton buttonManageRooms;

  @NonNull
  public final TextView devicesNumber;

  /**
   * bind fills this with the root view itself, so it is the same object as root and as the value
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final ListView roomListView;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Only stores the references and checks none of them; the lookups and the missing-view check
   * happen in bind.
   */
  public ActivityAppHomeBinding(@NonNull DrawerLayout root,
      @NonNull MaterialButton buttonManageRooms, @NonNull TextView devicesNumber,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout leftLayout, @NonNull BottomNavigationView navigation,
      @NonNull ListView roomListView, @NonNull ImageView userAvatar, @NonNull TextView userName) {
    this.root = root;
    this.buttonManageRooms = buttonManageRooms;
    this.devicesNumber = devicesNumber;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.leftLayout = leftLayout;
    this.navigation = navigation;
    this.roomListView = roomListView;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAppHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back standalone, with no container to
    // create its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and attaching is
    // left to addView below. addView fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_app_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppHomeBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its id can be reported.
    int id;
    // Each failed lookup leaves id naming the view just sought, so only the first missing view is
    // reported even if more are absent.
    missingId: {
      id = R.id.button_manage_rooms;
      MaterialButton buttonManageRooms = ViewBindings.findChildViewById(rootView, id);
      if (buttonManageRooms == null) {
        break missingId;
      }

      id = R.id.devices_number;
      TextView devicesNumber = ViewBindings.findChildViewById(rootView, id);
      if (devicesNumber == null) {
        break missingId;
      }

      // This is a plain cast, so a root that is not a DrawerLayout throws ClassCastException here.
      // That only happens after the first two lookups have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.room_list_view;
      ListView roomListView = ViewBindings.findChildViewById(rootView, id);
      if (roomListView == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ActivityAppHomeBinding((DrawerLayout) rootView, buttonManageRooms, devicesNumber,
          drawerLayout, fragmentContainer, leftLayout, navigation, roomListView, userAvatar,
          userName);
    }
    // getResourceName returns the package:type/entry form, so a missing device count reports a
    // name ending in :id/devices_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
