/*
 * Binds a three-button popup layout rooted in a LinearLayout. inflate builds the view tree and
 * passes the root to bind. bind finds the cancel, delete and edit buttons by id and returns a
 * binding only if all three exist, throwing otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class SocketChannelPopupBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Named text* but typed MaterialButton. A view of another class under the textCancel id fails
   * with ClassCastException in bind.
   */
  public final MaterialButton textCancel;

  public final MaterialButton textDelete;

  public final MaterialButton textEdit;

  public SocketChannelPopupBinding(LinearLayout rootView,
      MaterialButton textCancel, MaterialButton textDelete,
      MaterialButton textEdit) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textDelete = textDelete;
    this.textEdit = textEdit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SocketChannelPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SocketChannelPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here; addView below adds the root only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_air_conditioner_socket_channel_list_view_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SocketChannelPopupBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.textCancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textDelete;
      MaterialButton textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.textEdit;
      MaterialButton textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      // The three buttons share a type, so the arguments must follow the constructor's cancel,
      // delete, edit order, or the fields would point at the wrong buttons.
      return new SocketChannelPopupBinding((LinearLayout) rootView, textCancel, textDelete,
          textEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
