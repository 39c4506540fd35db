/*
 * Binds the fragment_pet_camera_video layout to typed fields for its delete button and grid. The
 * inflate overload inflates the layout and passes the root to bind, which returns an instance only
 * if both views are found beneath the root and otherwise throws with the missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class PetCameraVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final GridView gridView;

  public PetCameraVideoBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDelete,
      @NonNull GridView gridView) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetCameraVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says; parent only supplies layout params, and
    // the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pet_camera_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetCameraVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonDelete is checked first, so when both views are absent the error names buttonDelete.
      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The root is cast unchecked; a root that is not a LinearLayout throws ClassCastException
      // here, after both lookups have succeeded.
      return new PetCameraVideoBinding((LinearLayout) rootView, buttonDelete, gridView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
