/*
 * Gives typed access to the view_dialog_kd06p0100_fault layout: a LinearLayout root holding one
 * Button. The inflate variants inflate the layout unattached and pass its root to bind. bind
 * either returns a binding or throws a NullPointerException naming button_quit when that view is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class ViewDialogKd06p0100FaultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonQuit;

  public ViewDialogKd06p0100FaultBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonQuit) {
    this.rootView = rootView;
    this.buttonQuit = buttonQuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogKd06p0100FaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogKd06p0100FaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view for bind; a true attachToParent then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_dialog_kd06p0100_fault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogKd06p0100FaultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // With only one lookup, the error path can name only button_quit.
    missingId: {
      id = R.id.button_quit;
      Button buttonQuit = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewDialogKd06p0100FaultBinding((LinearLayout) rootView, buttonQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
