/*
 * Binds a menu layout holding four MaterialButtons with the ids text_add_delay, text_add_device,
 * text_add_onekey and text_cancel, under a LinearLayout root. inflate creates the tree, and bind
 * finds the four buttons in declaration order. If one is missing, bind throws a
 * NullPointerException that names the first id not found. The object it returns exposes the
 * buttons and the root as final fields that stay fixed for its lifetime.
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

public final class AutoAddActionMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton textAddDelay;

  @NonNull
  public final MaterialButton textAddDevice;

  @NonNull
  public final MaterialButton textAddOnekey;

  @NonNull
  public final MaterialButton textCancel;

  public AutoAddActionMenuBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton textAddDelay, @NonNull MaterialButton textAddDevice,
      @NonNull MaterialButton textAddOnekey, @NonNull MaterialButton textCancel) {
    this.rootView = rootView;
    this.textAddDelay = textAddDelay;
    this.textAddDevice = textAddDevice;
    this.textAddOnekey = textAddOnekey;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoAddActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoAddActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself; the addView below then
    // honours attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.view_auto_add_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoAddActionMenuBinding bind(@NonNull View rootView) {
    int id;
    // All four lookups must succeed, and the first one that fails leaves its id in id. With
    // text_add_delay and text_add_device present but text_add_onekey absent, the error names
    // text_add_onekey and text_cancel is never searched.
    missingId: {
      id = R.id.text_add_delay;
      MaterialButton textAddDelay = ViewBindings.findChildViewById(rootView, id);
      if (textAddDelay == null) {
        break missingId;
      }

      id = R.id.text_add_device;
      MaterialButton textAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (textAddDevice == null) {
        break missingId;
      }

      id = R.id.text_add_onekey;
      MaterialButton textAddOnekey = ViewBindings.findChildViewById(rootView, id);
      if (textAddOnekey == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      MaterialButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new AutoAddActionMenuBinding((LinearLayout) rootView, textAddDelay, textAddDevice,
          textAddOnekey, textCancel);
    }
    // Turns the numeric id into its package:id/entry name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
