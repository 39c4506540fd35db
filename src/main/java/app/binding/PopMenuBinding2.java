/*
 * Binds the view_pop_menu_kd06p0100 layout, a LinearLayout root holding three MaterialButtons.
 * Callers use one of the inflate overloads or bind directly; bind looks up each button by id and
 * either builds the instance or throws, naming the first absent id.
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

public final class PopMenuBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.textCancel; the field names here differ from the layout ids, and error
   * messages show the id names, not the field names.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deviceInfoButton;

  @NonNull
  public final MaterialButton paramSetButton;

  public PopMenuBinding2(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton deviceInfoButton, @NonNull MaterialButton paramSetButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deviceInfoButton = deviceInfoButton;
    this.paramSetButton = paramSetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent; attaching is done below when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_pop_menu_kd06p0100, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuBinding2 bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path after the block can report which one failed.
    int id;
    missingId: {
      // Lookup order decides the message: if textCancel and textParamSet are both absent, only
      // textCancel is named.
      id = R.id.textCancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.text_device_info;
      MaterialButton deviceInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoButton == null) {
        break missingId;
      }

      id = R.id.textParamSet;
      MaterialButton paramSetButton = ViewBindings.findChildViewById(rootView, id);
      if (paramSetButton == null) {
        break missingId;
      }

      return new PopMenuBinding2((LinearLayout) rootView, cancelButton, deviceInfoButton,
          paramSetButton);
    }
    // A missing device info button gives a message ending in id/text_device_info, the id name
    // rather than deviceInfoButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
