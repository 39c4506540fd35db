/*
 * Binds a layout with a ConstraintLayout root to four MaterialButton fields and a device-name
 * TextView. Callers use inflate to build the view and bind it, or bind on an existing view. bind
 * checks the five ids in a fixed order and throws on the first one missing, so a returned binding
 * always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class Kp1c1720LiteBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts its argument to that class; getRoot returns it with
   * that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonModeManual;

  @NonNull
  public final MaterialButton buttonModeRelation;

  @NonNull
  public final MaterialButton buttonMore;

  /**
   * Set at bind time and never reassigned; text shown here has to be written through this
   * reference by the caller.
   */
  @NonNull
  public final TextView textDeviceName;

  public Kp1c1720LiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonModeManual,
      @NonNull MaterialButton buttonModeRelation, @NonNull MaterialButton buttonMore,
      @NonNull TextView textDeviceName) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonModeManual = buttonModeManual;
    this.buttonModeRelation = buttonModeRelation;
    this.buttonMore = buttonMore;
    this.textDeviceName = textDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kp1c1720LiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kp1c1720LiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the layout root rather than the
    // parent, so bind always receives the view it must cast.
    View root = inflater.inflate(R.layout.activity_kp1c1720_lite, parent, false);
    // addView is called on parent, so attachToParent as true is only valid with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kp1c1720LiteBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported below.
    int id;
    missingId: {
      // Setting id first keeps it pointing at the lookup that failed once the labeled block is
      // left by a break.
      id = R.id.button_close;
      // The generic result is checked against MaterialButton at this assignment; a plain view of
      // another class with this id throws ClassCastException.
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_mode_manual;
      MaterialButton buttonModeManual = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeManual == null) {
        break missingId;
      }

      id = R.id.button_mode_relation;
      MaterialButton buttonModeRelation = ViewBindings.findChildViewById(rootView, id);
      if (buttonModeRelation == null) {
        break missingId;
      }

      id = R.id.button_more;
      MaterialButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      // Reached only when none of the five lookups broke out; the four MaterialButton arguments
      // share a type, so their order must match the constructor's.
      return new Kp1c1720LiteBinding((ConstraintLayout) rootView, buttonClose, buttonModeManual,
          buttonModeRelation, buttonMore, textDeviceName);
    }
    // The exception text carries the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
