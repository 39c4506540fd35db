/*
 * Inflates or wraps the home layout and keeps typed references to its drawer root and the eight
 * child views it names, so callers reach them as fields instead of through repeated findViewById
 * calls. Both inflate overloads end in bind, which looks up each child in a fixed order and then
 * either builds the binding or throws, naming the first view it could not find. Every field is
 * final and is set once in the constructor, so one binding always describes one inflated
 * hierarchy. Calling bind again on the same root yields a new object that holds the same views.
 */
package app.binding;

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

public final class AppHomeBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final MaterialButton buttonManageRooms;

  @NonNull
  public final TextView devicesNumber;

  /**
   * This is the same object as rootView: bind fills it by casting the root rather than by looking
   * up a child, so the layout needs no separate child with this ID.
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

  public AppHomeBinding(@NonNull DrawerLayout rootView, @NonNull MaterialButton buttonManageRooms,
      @NonNull TextView devicesNumber, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout leftLayout,
      @NonNull BottomNavigationView navigation, @NonNull ListView roomListView,
      @NonNull ImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static AppHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and passing false keeps the
    // null parent from ever being touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachToRoot stays false: attaching is done only by the addView below, and inflate keeps
    // returning the layout's own root for bind instead of the parent.
    View root = inflater.inflate(R.layout.activity_app_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID of the first
    // missing view, and the lookups after it never run.
    missingId: {
      id = R.id.button_manage_rooms;
      // findChildViewById searches only the root's children and returns null when none has this
      // ID; the result is cast to the declared type, so a view of another class with this ID
      // throws ClassCastException.
      MaterialButton buttonManageRooms = ViewBindings.findChildViewById(rootView, id);
      if (buttonManageRooms == null) {
        break missingId;
      }

      id = R.id.devices_number;
      TextView devicesNumber = ViewBindings.findChildViewById(rootView, id);
      if (devicesNumber == null) {
        break missingId;
      }

      // A root that is not a DrawerLayout throws ClassCastException here, before the remaining
      // lookups.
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

      // Reached only when all eight lookups found a view; the same root object goes in as both
      // rootView and drawerLayout.
      return new AppHomeBinding((DrawerLayout) rootView, buttonManageRooms, devicesNumber,
          drawerLayout, fragmentContainer, leftLayout, navigation, roomListView, userAvatar,
          userName);
    }
    // getResourceName turns the int ID into its package:type/entry form, so a layout without
    // user_avatar is reported as "Missing required view with ID: <package>:id/user_avatar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
