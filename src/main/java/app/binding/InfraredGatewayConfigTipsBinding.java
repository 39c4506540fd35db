/*
 * Holds typed references to the views of the view_infrared_gateway_config_tips layout: an
 * ImageView and two TextViews under a ConstraintLayout root. Both inflate methods end in bind.
 * bind resolves the three children by id and either builds the binding with all of them present or
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class InfraredGatewayConfigTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCenter;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textMsg2;

  public InfraredGatewayConfigTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCenter, @NonNull TextView textMsg, @NonNull TextView textMsg2) {
    this.rootView = rootView;
    this.imageCenter = imageCenter;
    this.textMsg = textMsg;
    this.textMsg2 = textMsg2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's layout_ attributes are not applied and nothing is attached; the
   * caller places the view itself.
   */
  @NonNull
  public static InfraredGatewayConfigTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredGatewayConfigTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_infrared_gateway_config_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredGatewayConfigTipsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its id below.
    int id;
    // Reassigning id before each lookup lets a break carry the missing view's id out to the error
    // message below.
    missingId: {
      id = R.id.image_center;
      ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_msg2;
      TextView textMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (textMsg2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new InfraredGatewayConfigTipsBinding((ConstraintLayout) rootView, imageCenter,
          textMsg, textMsg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
