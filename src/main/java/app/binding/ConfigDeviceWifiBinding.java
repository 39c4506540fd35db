/*
 * Gives typed access to the Wi-Fi setup form's views under a LinearLayout root: change-Wi-Fi and
 * next buttons, a remember-password checkbox, password and SSID text fields, a tips image and
 * text, and a ConstraintLayout around the SSID field. Only the three-argument inflate exists, so
 * callers always state a parent and whether to attach. It inflates the form layout and passes the
 * root to bind. bind builds the binding only after all eight children are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.fenmedex.app.R;

public final class ConfigDeviceWifiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonChangeWifi;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final MaterialCheckBox checkRememberPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editSsid;

  @NonNull
  public final ImageView imgWifiTips;

  /**
   * A ConstraintLayout inside the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutSsid;

  @NonNull
  public final TextView textWifiTips;

  /**
   * The constructor stores the references as given. Non-null values are guaranteed only when the
   * binding comes from bind.
   */
  public ConfigDeviceWifiBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonChangeWifi, @NonNull Button buttonNext,
      @NonNull MaterialCheckBox checkRememberPassword, @NonNull EditText editPassword,
      @NonNull EditText editSsid, @NonNull ImageView imgWifiTips,
      @NonNull ConstraintLayout layoutSsid, @NonNull TextView textWifiTips) {
    this.rootView = rootView;
    this.buttonChangeWifi = buttonChangeWifi;
    this.buttonNext = buttonNext;
    this.checkRememberPassword = checkRememberPassword;
    this.editPassword = editPassword;
    this.editSsid = editSsid;
    this.imgWifiTips = imgWifiTips;
    this.layoutSsid = layoutSsid;
    this.textWifiTips = textWifiTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigDeviceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource inflated here is fragment_config_device_wifi. It is inflated unattached
    // and added below only on request, so bind receives the form's root. With attachToParent true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_config_device_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigDeviceWifiBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    // A failed lookup leaves this block with id still set to the view it was looking for. The
    // constructor call runs only after all eight succeed.
    missingId: {
      id = R.id.button_change_wifi;
      Button buttonChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeWifi == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.check_remember_password;
      MaterialCheckBox checkRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkRememberPassword == null) {
        break missingId;
      }

      // The password field is checked before the SSID field. For example, if both edit_password
      // and edit_ssid are absent, the exception names edit_password only.
      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_ssid;
      EditText editSsid = ViewBindings.findChildViewById(rootView, id);
      if (editSsid == null) {
        break missingId;
      }

      id = R.id.img_wifi_tips;
      ImageView imgWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (imgWifiTips == null) {
        break missingId;
      }

      id = R.id.layout_ssid;
      // Assigning the generic result to ConstraintLayout casts it, so a view with this id of
      // another type throws ClassCastException here.
      ConstraintLayout layoutSsid = ViewBindings.findChildViewById(rootView, id);
      if (layoutSsid == null) {
        break missingId;
      }

      id = R.id.text_wifi_tips;
      TextView textWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (textWifiTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ConfigDeviceWifiBinding((LinearLayout) rootView, buttonChangeWifi, buttonNext,
          checkRememberPassword, editPassword, editSsid, imgWifiTips, layoutSsid, textWifiTips);
    }
    // This line is reached only by a break. The id kept from the failed step is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
