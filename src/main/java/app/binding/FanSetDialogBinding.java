/*
 * Binds R.layout.view_dialog_device_fan_set, a LinearLayout root with four buttons: inflate builds
 * the tree, bind confirms all four exist and throws for the first one missing, and only then does
 * the constructor store them.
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

public final class FanSetDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonAuto;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final Button buttonTwo;

  /**
   * Parameters run Auto, One, Three, Two, the order in which bind checks and passes them; since
   * all four are Buttons, swapping two would compile but bind the wrong view.
   */
  public FanSetDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonAuto,
      @NonNull Button buttonOne, @NonNull Button buttonThree, @NonNull Button buttonTwo) {
    this.rootView = rootView;
    this.buttonAuto = buttonAuto;
    this.buttonOne = buttonOne;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always this layout's own LinearLayout, as the
    // cast in bind requires.
    View root = inflater.inflate(R.layout.view_dialog_device_fan_set, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanSetDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Checks run button_auto, button_one, button_three, button_two; if button_one and button_two
    // are both missing, only button_one is reported.
    missingId: {
      id = R.id.button_auto;
      Button buttonAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuto == null) {
        break missingId;
      }

      id = R.id.button_one;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_three;
      Button buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.button_two;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null.
      return new FanSetDialogBinding((LinearLayout) rootView, buttonAuto, buttonOne, buttonThree,
          buttonTwo);
    }
    // Builds the message from the failing ID's resource name, so the layout entry that lacks the
    // view can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
