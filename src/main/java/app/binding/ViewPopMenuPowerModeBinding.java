/*
 * Gives typed access to a pop-up menu layout with auto, cancel and manual MaterialButtons under a
 * LinearLayout root. The one-argument inflate calls the three-argument one with no parent. That
 * overload inflates view_pop_menu_power_mode, optionally attaches it, and passes the root to bind.
 * bind looks up the three buttons in order and returns a binding only when all exist. Otherwise it
 * throws a NullPointerException naming the first absent id.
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

public final class ViewPopMenuPowerModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAuto;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonManual;

  /**
   * The constructor stores the three buttons unchecked. bind is the path that guarantees they are
   * non-null.
   */
  public ViewPopMenuPowerModeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAuto, @NonNull MaterialButton buttonCancel,
      @NonNull MaterialButton buttonManual) {
    this.rootView = rootView;
    this.buttonAuto = buttonAuto;
    this.buttonCancel = buttonCancel;
    this.buttonManual = buttonManual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopMenuPowerModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the menu root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopMenuPowerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added below on request, so bind receives
    // the menu's root. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_pop_menu_power_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopMenuPowerModeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    // Each failed lookup breaks with id still holding the button it was looking for.
    missingId: {
      id = R.id.button_auto;
      MaterialButton buttonAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuto == null) {
        break missingId;
      }

      // Lookup order is auto, cancel, manual. For example, if both button_cancel and button_manual
      // are absent, only button_cancel is reported.
      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_manual;
      MaterialButton buttonManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonManual == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new ViewPopMenuPowerModeBinding((LinearLayout) rootView, buttonAuto, buttonCancel,
          buttonManual);
    }
    // This line is reached only by a break. The resource name of the kept id completes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
