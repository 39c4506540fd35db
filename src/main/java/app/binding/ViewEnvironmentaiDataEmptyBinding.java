/*
 * Gives typed access to an empty-state layout holding one MaterialButton under a LinearLayout
 * root. The one-argument inflate delegates with a null parent and no attach. The three-argument
 * inflate inflates view_environmentai_data_empty, optionally adds it to the parent, and calls
 * bind. bind returns a binding only if the button is found and otherwise throws a
 * NullPointerException naming the button's id.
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

public final class ViewEnvironmentaiDataEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonConfig;

  public ViewEnvironmentaiDataEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonConfig) {
    this.rootView = rootView;
    this.buttonConfig = buttonConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnvironmentaiDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached and without a container to size it
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnvironmentaiDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind always receives the layout root.
    // A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_environmentai_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnvironmentaiDataEmptyBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    // There is a single lookup, so a break always leaves id holding R.id.button_config.
    missingId: {
      id = R.id.button_config;
      MaterialButton buttonConfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfig == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewEnvironmentaiDataEmptyBinding((LinearLayout) rootView, buttonConfig);
    }
    // This line is reached only via the break. The resource name of button_config goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
