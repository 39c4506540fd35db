/*
 * Inflates view_pop_kp11c4_subdev_long_click_menu, or wraps a view inflated from it, and holds its
 * four required MaterialButtons below the root LinearLayout. The inflate overloads hand the root
 * to bind. bind looks up cancel, delete, parameter set and rename in that order and throws a
 * NullPointerException naming the first one it cannot find. Nothing else is stored.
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

/**
 * Typed references to view_pop_kp11c4_subdev_long_click_menu, the long-press menu of a gateway
 * sub-device: rename, parameters, delete and cancel, each required.
 */
public final class PopKp11c4SubdevLongClickMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonDeleteDev;

  @NonNull
  public final MaterialButton buttonParamSet;

  @NonNull
  public final MaterialButton buttonRename;

  /**
   * Public, so callers holding the five views can build the binding directly, skipping bind's
   * checks.
   */
  public PopKp11c4SubdevLongClickMenuBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonDeleteDev,
      @NonNull MaterialButton buttonParamSet, @NonNull MaterialButton buttonRename) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonDeleteDev = buttonDeleteDev;
    this.buttonParamSet = buttonParamSet;
    this.buttonRename = buttonRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopKp11c4SubdevLongClickMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopKp11c4SubdevLongClickMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is manual, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_pop_kp11c4_subdev_long_click_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopKp11c4SubdevLongClickMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up, so a break leaves id on the first missing
    // button and later buttons are not searched.
    missingId: {
      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // This id is R.id.buttonDeleteDev as named in the resources, next to snake_case ids such as
      // button_cancel.
      id = R.id.buttonDeleteDev;
      MaterialButton buttonDeleteDev = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteDev == null) {
        break missingId;
      }

      id = R.id.button_param_set;
      MaterialButton buttonParamSet = ViewBindings.findChildViewById(rootView, id);
      if (buttonParamSet == null) {
        break missingId;
      }

      id = R.id.buttonRename;
      MaterialButton buttonRename = ViewBindings.findChildViewById(rootView, id);
      if (buttonRename == null) {
        break missingId;
      }

      // Reached only when all four buttons were found; the root must be a LinearLayout for the
      // cast.
      return new PopKp11c4SubdevLongClickMenuBinding((LinearLayout) rootView, buttonCancel,
          buttonDeleteDev, buttonParamSet, buttonRename);
    }
    // Example: if button_cancel is found but buttonDeleteDev is not, id is R.id.buttonDeleteDev
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
