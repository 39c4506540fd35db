/*
 * Holds direct references to the three buttons of the add-action menu layout and to its
 * LinearLayout root. Callers either inflate the layout through one of the two inflate methods or
 * wrap an already inflated tree with bind. Both paths end in bind, which looks up every button by
 * id and builds the instance only when all three are found.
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

public final class AddActionMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton addDeviceButton;

  @NonNull
  public final MaterialButton addTimerButton;

  @NonNull
  public final MaterialButton cancelButton;

  public AddActionMenuBinding(@NonNull LinearLayout root,
      @NonNull MaterialButton addDeviceButton, @NonNull MaterialButton addTimerButton,
      @NonNull MaterialButton cancelButton) {
    this.root = root;
    this.addDeviceButton = addDeviceButton;
    this.addTimerButton = addTimerButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are not resolved against a container
    // and the view is left unattached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only shapes layout parameters and
    // the addView below is the single attach step; attachToParent true therefore requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_scene_add_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddActionMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so if text_add_timer and text_cancel are both absent the
    // exception names only text_add_timer.
    missingId: {
      id = R.id.text_add_device;
      MaterialButton addDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceButton == null) {
        break missingId;
      }

      id = R.id.text_add_timer;
      MaterialButton addTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (addTimerButton == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new AddActionMenuBinding((LinearLayout) rootView, addDeviceButton, addTimerButton,
          cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
