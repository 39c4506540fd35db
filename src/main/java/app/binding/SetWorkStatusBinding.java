/*
 * Inflates or wraps a small popup layout and keeps typed references to its LinearLayout root and
 * its two buttons. Both inflate overloads end in bind, which looks up button_heat and then
 * button_stand_by, and throws, naming the first missing one, if either is absent.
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

public final class SetWorkStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonHeat;

  @NonNull
  public final Button buttonStandBy;

  public SetWorkStatusBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHeat,
      @NonNull Button buttonStandBy) {
    this.rootView = rootView;
    this.buttonHeat = buttonHeat;
    this.buttonStandBy = buttonStandBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetWorkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetWorkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done separately below, so bind
    // always receives the layout root itself.
    View root = inflater.inflate(R.layout.view_pop_kp1c1720_set_work_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetWorkStatusBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    // On a break, id still holds the ID of the lookup that failed, so a missing button_heat is
    // reported even if button_stand_by is missing too.
    missingId: {
      id = R.id.button_heat;
      Button buttonHeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeat == null) {
        break missingId;
      }

      id = R.id.button_stand_by;
      Button buttonStandBy = ViewBindings.findChildViewById(rootView, id);
      if (buttonStandBy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SetWorkStatusBinding((LinearLayout) rootView, buttonHeat, buttonStandBy);
    }
    // getResourceName gives the ID's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
