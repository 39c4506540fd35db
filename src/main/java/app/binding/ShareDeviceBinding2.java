/*
 * Binds the share-device screen: a toolbar, a card holding the shared QR image, a text row with a
 * code text, a refresh button and a share button, under a LinearLayout root. The inflate methods
 * build the tree and pass it to bind, which looks up seven child ids in a fixed order. bind
 * constructs the binding only when every one of them resolves. The instance keeps only the view
 * references, so filling the QR image or the code text is done by callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.fenmedex.app.R;

public final class ShareDeviceBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView qrCodeText;

  @NonNull
  public final MaterialCardView qrImageLayout;

  @NonNull
  public final LinearLayout qrTextLayout;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final Button sharedButton;

  @NonNull
  public final ImageView sharedQrImage;

  @NonNull
  public final MaterialToolbar toolbar;

  public ShareDeviceBinding2(@NonNull LinearLayout root, @NonNull TextView qrCodeText,
      @NonNull MaterialCardView qrImageLayout, @NonNull LinearLayout qrTextLayout,
      @NonNull MaterialButton refreshButton, @NonNull Button sharedButton,
      @NonNull ImageView sharedQrImage, @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.qrCodeText = qrCodeText;
    this.qrImageLayout = qrImageLayout;
    this.qrTextLayout = qrTextLayout;
    this.refreshButton = refreshButton;
    this.sharedButton = sharedButton;
    this.sharedQrImage = sharedQrImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShareDeviceBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDeviceBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus the manual addView gives an attached root when requested, but
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_discover_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDeviceBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The block exits early at the first null lookup, so if the card and the refresh button are
    // both missing, the message names layout_qr_image only.
    missingId: {
      id = R.id.QRC_code;
      TextView qrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeText == null) {
        break missingId;
      }

      id = R.id.layout_qr_image;
      MaterialCardView qrImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrImageLayout == null) {
        break missingId;
      }

      id = R.id.layout_qr_text;
      LinearLayout qrTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrTextLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.shared;
      Button sharedButton = ViewBindings.findChildViewById(rootView, id);
      if (sharedButton == null) {
        break missingId;
      }

      id = R.id.shared_QR_code;
      ImageView sharedQrImage = ViewBindings.findChildViewById(rootView, id);
      if (sharedQrImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All seven children have been found here; only the cast of the root to LinearLayout can
      // still fail, with ClassCastException.
      return new ShareDeviceBinding2((LinearLayout) rootView, qrCodeText, qrImageLayout,
          qrTextLayout, refreshButton, sharedButton, sharedQrImage, toolbar);
    }
    // getResources resolves the failing id to its full name, which becomes the suffix of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
