/*
 * Binds R.layout.activity_scan_code_config_net, holding a completion button, a check box, an
 * image, a message text and a toolbar under a LinearLayout root. inflate builds the tree and
 * passes it to bind. bind confirms all five views are present and throws, naming the first absent
 * ID, if any is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ScanCodeConfigNetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonScanCodeComplete;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageQrCode;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the five references unchecked; bind is the path that guarantees each exists.
   */
  public ScanCodeConfigNetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonScanCodeComplete, @NonNull CheckBox checkBox,
      @NonNull ImageView imageQrCode, @NonNull TextView textMessage,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonScanCodeComplete = buttonScanCodeComplete;
    this.checkBox = checkBox;
    this.imageQrCode = imageQrCode;
    this.textMessage = textMessage;
    this.toolbar = toolbar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanCodeConfigNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanCodeConfigNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root; attachment, if
    // requested, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_code_config_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanCodeConfigNetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Resource IDs here mix camelCase (buttonScanCodeComplete, imageQRCode) and snake_case
      // (check_box, text_message); lookups must use the exact layout IDs, while the field names
      // differ, e.g. imageQRCode is held as imageQrCode.
      id = R.id.buttonScanCodeComplete;
      Button buttonScanCodeComplete = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanCodeComplete == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.imageQRCode;
      ImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCode == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // toolbar is checked last, so it is reported only when the four views before it were all
      // found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ScanCodeConfigNetBinding((LinearLayout) rootView, buttonScanCodeComplete, checkBox,
          imageQrCode, textMessage, toolbar);
    }
    // The resource name of the last ID tried goes into the message, e.g. a missing check_box is
    // reported as <package>:id/check_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
