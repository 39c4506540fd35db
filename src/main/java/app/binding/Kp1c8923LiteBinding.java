/*
 * Binds a ConstraintLayout screen with six MaterialButtons and one device-name TextView into a
 * single object holding final references. The two inflate overloads inflate the
 * activity_kp1c8923_lite layout and pass the root to bind. Callers holding an inflated view can
 * call bind directly. bind checks the children in a fixed order and fails on the first one it
 * cannot find, so a successful result always has every field set. getRoot returns the view a host
 * sets as its content or adds to a parent.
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

public final class Kp1c8923LiteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAcPower;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonMore;

  @NonNull
  public final MaterialButton buttonPangTong;

  @NonNull
  public final MaterialButton buttonPower;

  @NonNull
  public final MaterialButton buttonXfPower;

  @NonNull
  public final TextView textDeviceName;

  public Kp1c8923LiteBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAcPower, @NonNull MaterialButton buttonClose,
      @NonNull MaterialButton buttonMore, @NonNull MaterialButton buttonPangTong,
      @NonNull MaterialButton buttonPower, @NonNull MaterialButton buttonXfPower,
      @NonNull TextView textDeviceName) {
    this.rootView = rootView;
    this.buttonAcPower = buttonAcPower;
    this.buttonClose = buttonClose;
    this.buttonMore = buttonMore;
    this.buttonPangTong = buttonPangTong;
    this.buttonPower = buttonPower;
    this.buttonXfPower = buttonXfPower;
    this.textDeviceName = textDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kp1c8923LiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root stays detached and its layout_* attributes have
    // no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kp1c8923LiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout root rather than the
    // parent. The attach flag is then honoured by addView, which needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.activity_kp1c8923_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kp1c8923LiteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The lookups run in a fixed order: button_ac_power, button_close, button_more,
    // button_pang_tong, button_power, button_xf_power, then text_device_name. Only the first
    // absent id is reported. For example, if button_more and button_power are both missing, the
    // error names button_more.
    missingId: {
      id = R.id.button_ac_power;
      MaterialButton buttonAcPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcPower == null) {
        break missingId;
      }

      id = R.id.button_close;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_more;
      MaterialButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.button_pang_tong;
      MaterialButton buttonPangTong = ViewBindings.findChildViewById(rootView, id);
      if (buttonPangTong == null) {
        break missingId;
      }

      id = R.id.button_power;
      MaterialButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_xf_power;
      MaterialButton buttonXfPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonXfPower == null) {
        break missingId;
      }

      id = R.id.text_device_name;
      TextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast requires the layout root to
      // be a ConstraintLayout.
      return new Kp1c8923LiteBinding((ConstraintLayout) rootView, buttonAcPower, buttonClose,
          buttonMore, buttonPangTong, buttonPower, buttonXfPower, textDeviceName);
    }
    // getResourceName turns the numeric id back into its "package:type/entry" form, so the
    // exception text names the missing child readably, for example ending "id/button_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
