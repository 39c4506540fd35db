/*
 * Binds the view_popupwindow_room_more layout: a LinearLayout root with three MaterialButtons for
 * cancel, adding a room and managing rooms. The inflate overloads build the view tree and pass its
 * root to bind, which resolves the buttons by id or throws naming the first one missing. The
 * one-argument inflate gives a detached tree that a caller can place elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewPopupwindowRoomMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonRoomAdd;

  @NonNull
  public final MaterialButton buttonRoomManage;

  public ViewPopupwindowRoomMoreBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonRoomAdd,
      @NonNull MaterialButton buttonRoomManage) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonRoomAdd = buttonRoomAdd;
    this.buttonRoomManage = buttonRoomManage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupwindowRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container and no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupwindowRoomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that bind receives the layout root rather than parent.
    // When attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.view_popupwindow_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupwindowRoomMoreBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run cancel, add, manage. A missing button_room_add, for example, breaks out with id
    // set to it, and button_room_manage is never checked.
    missingId: {
      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_room_add;
      MaterialButton buttonRoomAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoomAdd == null) {
        break missingId;
      }

      id = R.id.button_room_manage;
      MaterialButton buttonRoomManage = ViewBindings.findChildViewById(rootView, id);
      if (buttonRoomManage == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, even when all three
      // buttons were found.
      return new ViewPopupwindowRoomMoreBinding((LinearLayout) rootView, buttonCancel, buttonRoomAdd,
          buttonRoomManage);
    }
    // The full resource name puts the missing view's name, not its number, into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
