/*
 * Binds the Wi-Fi configuration layout to typed fields. inflate creates the tree from its layout
 * resource and passes the root to bind. bind finds nine required children by id in a fixed order
 * and constructs the instance, or throws a NullPointerException naming the first one that is
 * absent. The ten fields, root included, are final and are assigned only in the constructor. The
 * class handles no input itself, so the entered network name and password are read from the
 * EditText fields by code using an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

/**
 * Only gathers view references. The checkbox state, the text entered and the button actions are
 * all managed outside this class.
 */
public final class WifiBluetoothConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonChangeWifi;

  @NonNull
  public final Button buttonNext;

  /**
   * A CheckBox field like any other: if this view is missing from the layout, bind fails instead
   * of producing a binding without it.
   */
  @NonNull
  public final CheckBox checkRememberPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editSsid;

  @NonNull
  public final ImageView imgWifiTips;

  /**
   * A ConstraintLayout, unlike the LinearLayout root. The lookup casts on assignment, so changing
   * this view's type in the layout alone would throw ClassCastException during bind.
   */
  @NonNull
  public final ConstraintLayout layoutSsid;

  @NonNull
  public final TextView textWifiTips;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns fields as given, without null checks. Only bind guarantees that every argument is a
   * found view.
   */
  public WifiBluetoothConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonChangeWifi, @NonNull Button buttonNext,
      @NonNull CheckBox checkRememberPassword, @NonNull EditText editPassword,
      @NonNull EditText editSsid, @NonNull ImageView imgWifiTips,
      @NonNull ConstraintLayout layoutSsid, @NonNull TextView textWifiTips,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonChangeWifi = buttonChangeWifi;
    this.buttonNext = buttonNext;
    this.checkRememberPassword = checkRememberPassword;
    this.editPassword = editPassword;
    this.editSsid = editSsid;
    this.imgWifiTips = imgWifiTips;
    this.layoutSsid = layoutSsid;
    this.textWifiTips = textWifiTips;
    this.toolbar = toolbar;
  }

  /**
   * Narrows getRoot to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, without a parent to resolve layout parameters.
   */
  @NonNull
  public static WifiBluetoothConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiBluetoothConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout parameters here. Attachment is done separately so that the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.activity_wifi_bluetooth_config, parent, false);
    // When the flag is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in field order. For example, with edit_ssid and toolbar both absent,
   * edit_ssid is reported because it comes fifth.
   */
  @NonNull
  public static WifiBluetoothConfigBinding bind(@NonNull View rootView) {
    // The first missing child view ends the block and is reported by its resource name.
    int id;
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
      CheckBox checkRememberPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkRememberPassword == null) {
        break missingId;
      }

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
      ConstraintLayout layoutSsid = ViewBindings.findChildViewById(rootView, id);
      if (layoutSsid == null) {
        break missingId;
      }

      id = R.id.text_wifi_tips;
      TextView textWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (textWifiTips == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // supplied root is not a LinearLayout.
      return new WifiBluetoothConfigBinding((LinearLayout) rootView, buttonChangeWifi, buttonNext,
          checkRememberPassword, editPassword, editSsid, imgWifiTips, layoutSsid, textWifiTips,
          toolbar);
    }
    // id still holds the failed lookup's value. getResourceName gives a package:id/name form, for
    // example one ending in id/edit_ssid, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
