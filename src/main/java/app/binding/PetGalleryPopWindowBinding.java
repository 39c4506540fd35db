/*
 * Binds a small pop-up layout that holds a count TextView and two buttons, buttonCancel and
 * buttonCheck, under a LinearLayout root. inflate builds the view tree, and bind finds the three
 * children. It returns a binding only when all three are present; otherwise it throws a
 * NullPointerException with the name of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class PetGalleryPopWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonCheck;

  @NonNull
  public final TextView textCount;

  public PetGalleryPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonCheck, @NonNull TextView textCount) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonCheck = buttonCheck;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetGalleryPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent and left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetGalleryPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is this layout's root; when attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pet_gallery_pop_window_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetGalleryPopWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order buttonCancel, buttonCheck, textCount, and the first absent view
    // ends the block with id still holding its value; a layout lacking only textCount reports
    // textCount after both buttons were found.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonCheck;
      Button buttonCheck = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheck == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new PetGalleryPopWindowBinding((LinearLayout) rootView, buttonCancel, buttonCheck,
          textCount);
    }
    // Reached only after a break; turns id into its package:id/entry name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
