/*
 * Binds a fragment layout whose root is a GridLayout holding ten Buttons, exposing each one as a
 * final typed field. The inflate method inflates the layout and passes the root to bind. bind
 * resolves all ten buttons by id before constructing the binding. If one is absent, it throws
 * NullPointerException with the resource name of the first missing button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class NotificationFragmentBinding implements ViewBinding {
  @NonNull
  public final GridLayout rootView;

  @NonNull
  public final Button buttonCallback;

  @NonNull
  public final Button buttonDatabase;

  @NonNull
  public final Button buttonMediaStore;

  @NonNull
  public final Button buttonPinShortcut;

  @NonNull
  public final Button buttonRemoteConfig;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final Button buttonUploadImage;

  @NonNull
  public final Button buttonWebFragment;

  @NonNull
  public final Button buttonWebSocket;

  @NonNull
  public final Button buttonWebSocketRpc;

  /**
   * Holds references only. Calling this directly skips the presence checks that bind performs, so
   * the arguments should be the views of one inflated layout.
   */
  public NotificationFragmentBinding(@NonNull GridLayout rootView, @NonNull Button buttonCallback,
      @NonNull Button buttonDatabase, @NonNull Button buttonMediaStore,
      @NonNull Button buttonPinShortcut, @NonNull Button buttonRemoteConfig,
      @NonNull Button buttonShare, @NonNull Button buttonUploadImage,
      @NonNull Button buttonWebFragment, @NonNull Button buttonWebSocket,
      @NonNull Button buttonWebSocketRpc) {
    this.rootView = rootView;
    this.buttonCallback = buttonCallback;
    this.buttonDatabase = buttonDatabase;
    this.buttonMediaStore = buttonMediaStore;
    this.buttonPinShortcut = buttonPinShortcut;
    this.buttonRemoteConfig = buttonRemoteConfig;
    this.buttonShare = buttonShare;
    this.buttonUploadImage = buttonUploadImage;
    this.buttonWebFragment = buttonWebFragment;
    this.buttonWebSocket = buttonWebSocket;
    this.buttonWebSocketRpc = buttonWebSocketRpc;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the GridLayout root the container's layout params,
    // while false keeps it detached so the root itself is returned and bound.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every failed lookup breaks out of the labelled block with id naming that view. For example,
    // if the first four buttons are found and button_remote_config is not, id holds
    // R.id.button_remote_config and the remaining five are never looked up.
    missingId: {
      id = R.id.button_callback;
      Button buttonCallback = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallback == null) {
        break missingId;
      }

      id = R.id.button_database;
      Button buttonDatabase = ViewBindings.findChildViewById(rootView, id);
      if (buttonDatabase == null) {
        break missingId;
      }

      id = R.id.button_media_store;
      Button buttonMediaStore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMediaStore == null) {
        break missingId;
      }

      id = R.id.button_pin_shortcut;
      Button buttonPinShortcut = ViewBindings.findChildViewById(rootView, id);
      if (buttonPinShortcut == null) {
        break missingId;
      }

      id = R.id.button_remote_config;
      Button buttonRemoteConfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoteConfig == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_upload_image;
      Button buttonUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadImage == null) {
        break missingId;
      }

      id = R.id.button_web_fragment;
      Button buttonWebFragment = ViewBindings.findChildViewById(rootView, id);
      if (buttonWebFragment == null) {
        break missingId;
      }

      id = R.id.button_web_socket;
      Button buttonWebSocket = ViewBindings.findChildViewById(rootView, id);
      if (buttonWebSocket == null) {
        break missingId;
      }

      id = R.id.button_web_socket_rpc;
      Button buttonWebSocketRpc = ViewBindings.findChildViewById(rootView, id);
      if (buttonWebSocketRpc == null) {
        break missingId;
      }

      // The root must be the androidx GridLayout imported above, not android.widget.GridLayout,
      // because the two are separate classes and the cast fails for the framework one.
      return new NotificationFragmentBinding((GridLayout) rootView, buttonCallback, buttonDatabase,
          buttonMediaStore, buttonPinShortcut, buttonRemoteConfig, buttonShare, buttonUploadImage,
          buttonWebFragment, buttonWebSocket, buttonWebSocketRpc);
    }
    // Reached only through a break, so id belongs to the lookup that failed and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
