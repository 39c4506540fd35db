/*
 * Wraps the fresh-air mode layout in a ViewBinding with a LinearLayout root and two buttons.
 * inflate creates the layout and hands the root to bind, which looks up both buttons by ID and
 * throws a NullPointerException naming the first one missing.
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

public final class FreshAirSetModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonAuto;

  @NonNull
  public final Button buttonSleep;

  public FreshAirSetModeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAuto,
      @NonNull Button buttonSleep) {
    this.rootView = rootView;
    this.buttonAuto = buttonAuto;
    this.buttonSleep = buttonSleep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshAirSetModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshAirSetModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root is returned; the given parent only supplies
    // layout params, and a true attachToParent needs that parent to be non-null.
    View root = inflater.inflate(R.layout.view_fresh_air_kp01c0500_set_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshAirSetModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // A break exits to the error path with id still holding the button that was not found.
    missingId: {
      id = R.id.button_auto;
      Button buttonAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuto == null) {
        break missingId;
      }

      id = R.id.button_sleep;
      Button buttonSleep = ViewBindings.findChildViewById(rootView, id);
      if (buttonSleep == null) {
        break missingId;
      }

      // Runs only when both buttons were found; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new FreshAirSetModeBinding((LinearLayout) rootView, buttonAuto, buttonSleep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
