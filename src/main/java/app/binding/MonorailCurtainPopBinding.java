/*
 * Binds the view_pop_kp5c3_monorail_curtain layout: three Buttons, an ImageView and three
 * TextViews under a LinearLayout root. Inflation takes a parent, which may be null, and an attach
 * flag. The root then goes to bind, which finds the seven children and either builds the binding
 * or throws a NullPointerException naming the first missing id.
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

import com.fenmedex.app.R;

public final class MonorailCurtainPopBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element has to be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonOpen;

  @NonNull
  public final Button buttonStop;

  @NonNull
  public final TextView closePop;

  @NonNull
  public final ImageView imageCurtainStatus;

  /**
   * The field name is cased differently from its id, protectorIEEEAddr. bind pairs that id with
   * this field, so renaming either side must keep the pairing.
   */
  @NonNull
  public final TextView protectorIeeeAddr;

  @NonNull
  public final TextView protectorName;

  public MonorailCurtainPopBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClose,
      @NonNull Button buttonOpen, @NonNull Button buttonStop, @NonNull TextView closePop,
      @NonNull ImageView imageCurtainStatus, @NonNull TextView protectorIeeeAddr,
      @NonNull TextView protectorName) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonOpen = buttonOpen;
    this.buttonStop = buttonStop;
    this.closePop = closePop;
    this.imageCurtainStatus = imageCurtainStatus;
    this.protectorIeeeAddr = protectorIeeeAddr;
    this.protectorName = protectorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonorailCurtainPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so the layout root is returned. Attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_pop_kp5c3_monorail_curtain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonorailCurtainPopBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Checked in order buttonClose, buttonOpen, buttonStop, closePop, imageCurtainStatus,
    // protectorIEEEAddr, protectorName. The first one not found is the one reported.
    missingId: {
      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonOpen;
      Button buttonOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpen == null) {
        break missingId;
      }

      id = R.id.buttonStop;
      Button buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.closePop;
      TextView closePop = ViewBindings.findChildViewById(rootView, id);
      if (closePop == null) {
        break missingId;
      }

      id = R.id.imageCurtainStatus;
      ImageView imageCurtainStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageCurtainStatus == null) {
        break missingId;
      }

      id = R.id.protectorIEEEAddr;
      TextView protectorIeeeAddr = ViewBindings.findChildViewById(rootView, id);
      if (protectorIeeeAddr == null) {
        break missingId;
      }

      id = R.id.protectorName;
      TextView protectorName = ViewBindings.findChildViewById(rootView, id);
      if (protectorName == null) {
        break missingId;
      }

      // All seven were found; the root cast requires a LinearLayout top element.
      return new MonorailCurtainPopBinding((LinearLayout) rootView, buttonClose, buttonOpen,
          buttonStop, closePop, imageCurtainStatus, protectorIeeeAddr, protectorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
