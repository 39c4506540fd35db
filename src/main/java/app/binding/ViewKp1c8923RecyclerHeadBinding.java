/*
 * Gives typed access to the view_kp1c8923_recycler_head layout: a LinearLayout root holding three
 * ImageButtons and three MaterialButtons. The inflate overloads inflate the layout resource and
 * hand the root to bind. bind finds each of the six children by id in a fixed order, then builds
 * the instance or throws naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ViewKp1c8923RecyclerHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonAcDfr;

  @NonNull
  public final ImageButton buttonAcMode;

  @NonNull
  public final MaterialButton buttonPangTong;

  @NonNull
  public final MaterialButton buttonPower;

  @NonNull
  public final MaterialButton buttonSubDev;

  @NonNull
  public final ImageButton buttonXfPower;

  /**
   * ImageButton and MaterialButton fields sit side by side. Their declared types must match the
   * classes in the layout, because bind's assignments cast to these types.
   */
  public ViewKp1c8923RecyclerHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonAcDfr, @NonNull ImageButton buttonAcMode,
      @NonNull MaterialButton buttonPangTong, @NonNull MaterialButton buttonPower,
      @NonNull MaterialButton buttonSubDev, @NonNull ImageButton buttonXfPower) {
    this.rootView = rootView;
    this.buttonAcDfr = buttonAcDfr;
    this.buttonAcMode = buttonAcMode;
    this.buttonPangTong = buttonPangTong;
    this.buttonPower = buttonPower;
    this.buttonSubDev = buttonSubDev;
    this.buttonXfPower = buttonXfPower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKp1c8923RecyclerHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached form: a null parent gives the root no container layout parameters and nothing
    // to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKp1c8923RecyclerHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout root rather than parent. Attaching happens
    // separately through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_kp1c8923_recycler_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKp1c8923RecyclerHeadBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The first null result breaks out of the block. For example, if button_pang_tong is missing,
    // the two ImageButtons are found, then the third lookup breaks with id equal to
    // R.id.button_pang_tong, and power, sub_dev and xf_power are never searched.
    missingId: {
      id = R.id.button_ac_dfr;
      ImageButton buttonAcDfr = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcDfr == null) {
        break missingId;
      }

      id = R.id.button_ac_mode;
      ImageButton buttonAcMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcMode == null) {
        break missingId;
      }

      id = R.id.button_pang_tong;
      MaterialButton buttonPangTong = ViewBindings.findChildViewById(rootView, id);
      if (buttonPangTong == null) {
        break missingId;
      }

      // The id button_power is also used in the activity_kp1c1850_lite layout. Each lookup
      // searches only under its own root, so the two bindings do not interfere.
      id = R.id.button_power;
      MaterialButton buttonPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonPower == null) {
        break missingId;
      }

      id = R.id.button_sub_dev;
      MaterialButton buttonSubDev = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubDev == null) {
        break missingId;
      }

      id = R.id.button_xf_power;
      ImageButton buttonXfPower = ViewBindings.findChildViewById(rootView, id);
      if (buttonXfPower == null) {
        break missingId;
      }

      // The arguments follow the lookup order. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top element changes type.
      return new ViewKp1c8923RecyclerHeadBinding((LinearLayout) rootView, buttonAcDfr, buttonAcMode,
          buttonPangTong, buttonPower, buttonSubDev, buttonXfPower);
    }
    // The resource name gives the exception message a readable package:type/entry name for the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
