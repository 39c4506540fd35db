/*
 * Binds the view_dialog_thermostat_kp1c8_set_fan layout: a MaterialButton, an AppCompatSeekBar, a
 * TextView and three plain views under a root LinearLayout. Callers inflate with or without a
 * parent, or call bind on an existing root. bind checks the six ids in order and throws on the
 * first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewDialogThermostatKp1c8SetFanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAuto;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView textProgress;

  /**
   * view1 to view3 are typed only as View, so bind accepts any view class for them, and callers
   * need a cast to use anything beyond View methods.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  public ViewDialogThermostatKp1c8SetFanBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonAuto, @NonNull AppCompatSeekBar seekbar,
      @NonNull TextView textProgress, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.buttonAuto = buttonAuto;
    this.seekbar = seekbar;
    this.textProgress = textProgress;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so no layout params are built from the root's layout_
   * attributes.
   */
  @NonNull
  public static ViewDialogThermostatKp1c8SetFanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogThermostatKp1c8SetFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not the parent, is returned and passed to bind;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_thermostat_kp1c8_set_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogThermostatKp1c8SetFanBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding the missing view's id; for
    // example, with no view2, button_auto through view1 are found and the message names view2.
    missingId: {
      id = R.id.button_auto;
      MaterialButton buttonAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuto == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new ViewDialogThermostatKp1c8SetFanBinding((LinearLayout) rootView, buttonAuto,
          seekbar, textProgress, view1, view2, view3);
    }
    // The id's resource name goes into the NullPointerException message so the missing XML entry
    // can be found by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
