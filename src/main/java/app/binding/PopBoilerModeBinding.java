/*
 * Binds a LinearLayout holding two Buttons for choosing a mode, loaded from
 * view_pop_boiler_companion_kp1c17_set_mode. Both inflate overloads funnel into bind, which
 * resolves button_manual and then button_relation. bind throws for the first one absent, so a
 * returned binding always has both buttons.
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

public final class PopBoilerModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonManual;

  @NonNull
  public final Button buttonRelation;

  public PopBoilerModeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonManual,
      @NonNull Button buttonRelation) {
    this.rootView = rootView;
    this.buttonManual = buttonManual;
    this.buttonRelation = buttonRelation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBoilerModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and has no parent from which to take layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBoilerModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that the value passed to bind is the inflated root, not the
    // parent. A true flag with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_pop_boiler_companion_kp1c17_set_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBoilerModeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // If button_manual is missing, id still equals R.id.button_manual at the break, and the thrown
    // message names that entry.
    missingId: {
      id = R.id.button_manual;
      Button buttonManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonManual == null) {
        break missingId;
      }

      id = R.id.button_relation;
      Button buttonRelation = ViewBindings.findChildViewById(rootView, id);
      if (buttonRelation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PopBoilerModeBinding((LinearLayout) rootView, buttonManual, buttonRelation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
