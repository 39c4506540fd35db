/*
 * Binds a pop-up menu layout of five MaterialButtons under a LinearLayout root. Callers inflate
 * with or without a parent, and bind resolves the buttons by id in order, throwing on the first
 * absent one, so a returned object always holds all five. The fields are final and the class keeps
 * no other state.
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

public final class PopMenuDeviceSocketBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Although the ids start with text, the views are looked up as MaterialButton; a plain TextView
   * under these ids would make bind throw ClassCastException.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton deviceInfoButton;

  @NonNull
  public final MaterialButton noPwdControlButton;

  @NonNull
  public final MaterialButton shareDeviceButton;

  @NonNull
  public final MaterialButton timerButton;

  /**
   * All five button parameters share one type, so the compiler cannot catch a swapped argument;
   * bind's call must keep the declared order.
   */
  public PopMenuDeviceSocketBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton deviceInfoButton,
      @NonNull MaterialButton noPwdControlButton, @NonNull MaterialButton shareDeviceButton,
      @NonNull MaterialButton timerButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.deviceInfoButton = deviceInfoButton;
    this.noPwdControlButton = noPwdControlButton;
    this.shareDeviceButton = shareDeviceButton;
    this.timerButton = timerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuDeviceSocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuDeviceSocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params while
    // leaving attachment to the addView call below.
    View root = inflater.inflate(R.layout.view_pop_menu_device_socket_kp8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuDeviceSocketBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still set for the error below.
    int id;
    missingId: {
      // Lookup order sets the reported id: if textCancel and textTimer are both absent, only
      // textCancel is named in the exception.
      id = R.id.textCancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.textDeviceInfo;
      MaterialButton deviceInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoButton == null) {
        break missingId;
      }

      id = R.id.textNoPwdControl;
      MaterialButton noPwdControlButton = ViewBindings.findChildViewById(rootView, id);
      if (noPwdControlButton == null) {
        break missingId;
      }

      id = R.id.textShareDevice;
      MaterialButton shareDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (shareDeviceButton == null) {
        break missingId;
      }

      id = R.id.textTimer;
      MaterialButton timerButton = ViewBindings.findChildViewById(rootView, id);
      if (timerButton == null) {
        break missingId;
      }

      return new PopMenuDeviceSocketBinding((LinearLayout) rootView, cancelButton, deviceInfoButton,
          noPwdControlButton, shareDeviceButton, timerButton);
    }
    // getResourceName turns the int id into its package:id/name form, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
