/*
 * Holds typed references to the cancel-account layout: its root LinearLayout and its single
 * required Button. inflate builds the view tree and passes its root to bind. bind looks the button
 * up by id and either returns a filled holder or throws an exception that names the missing id.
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

public final class CancelAccountBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancelAccount;

  public CancelAccountBinding2(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancelAccount) {
    this.rootView = rootView;
    this.buttonCancelAccount = buttonCancelAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelAccountBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent while still returning the layout root, which bind searches and casts.
    View root = inflater.inflate(R.layout.fragment_cancel_account_description, parent, false);
    // A caller who passes true must also pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAccountBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_cancel_account;
      Button buttonCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelAccount == null) {
        break missingId;
      }

      return new CancelAccountBinding2((LinearLayout) rootView, buttonCancelAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
