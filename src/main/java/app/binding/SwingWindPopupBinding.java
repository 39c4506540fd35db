/*
 * Binds the two buttons of the view_popupwindow_air_conditioner_socket_k5c12_set_swing_wind layout
 * under its LinearLayout root. inflate inflates the layout and forwards its root to bind. bind
 * requires both buttons by id and throws, naming the first absent one, when either is missing.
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

public final class SwingWindPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both fields are Button, so constructing this directly with the two arguments swapped compiles
   * but mixes up the left-right and up-down buttons.
   */
  @NonNull
  public final Button leftRightWindButton;

  @NonNull
  public final Button upDownWindButton;

  public SwingWindPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Button leftRightWindButton, @NonNull Button upDownWindButton) {
    this.rootView = rootView;
    this.leftRightWindButton = leftRightWindButton;
    this.upDownWindButton = upDownWindButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwingWindPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot()
    // wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwingWindPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.view_popupwindow_air_conditioner_socket_k5c12_set_swing_wind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwingWindPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // buttonLeftRightWind is checked first, so it is the one named when both buttons are missing.
    missingId: {
      id = R.id.buttonLeftRightWind;
      Button leftRightWindButton = ViewBindings.findChildViewById(rootView, id);
      if (leftRightWindButton == null) {
        break missingId;
      }

      id = R.id.buttonUpDownWind;
      Button upDownWindButton = ViewBindings.findChildViewById(rootView, id);
      if (upDownWindButton == null) {
        break missingId;
      }

      return new SwingWindPopupBinding((LinearLayout) rootView, leftRightWindButton,
          upDownWindButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
