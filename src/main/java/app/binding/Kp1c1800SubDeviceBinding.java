/*
 * Binds the fragment_kp1c1800_sub_device layout with a ConstraintLayout root, a button, an image,
 * a LinearLayout row and a name label. Only the three-argument inflate exists; it inflates without
 * attaching, optionally adds the root to the parent, then bind resolves each child by id or throws
 * on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class Kp1c1800SubDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names do not mirror the ids: relationButton comes from button_re_relation and
   * buttonLayout from layout_button, so a layout rename must update bind, not just the field.
   */
  @NonNull
  public final Button relationButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView textName;

  public Kp1c1800SubDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button relationButton, @NonNull ImageView imageView,
      @NonNull LinearLayout buttonLayout, @NonNull TextView textName) {
    this.rootView = rootView;
    this.relationButton = relationButton;
    this.imageView = imageView;
    this.buttonLayout = buttonLayout;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kp1c1800SubDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kp1c1800_sub_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kp1c1800SubDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still set for the error below.
    int id;
    missingId: {
      // The error message reports the resource id name, such as button_re_relation, not the field
      // name relationButton.
      id = R.id.button_re_relation;
      Button relationButton = ViewBindings.findChildViewById(rootView, id);
      if (relationButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top-level view is
      // of another type, and only after all four lookups have passed.
      return new Kp1c1800SubDeviceBinding((ConstraintLayout) rootView, relationButton, imageView,
          buttonLayout, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
