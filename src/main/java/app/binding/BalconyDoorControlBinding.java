/*
 * Gives typed access to the views of the layout view_pop_kp5c3_sub_balcony_door_control, whose
 * root is a LinearLayout. inflate builds the view tree, adds it to a parent only when asked, and
 * passes it to bind. bind resolves thirteen child views by id in a fixed order. It either returns
 * a populated instance or throws on the first id it cannot find. The instance holds only final
 * references and stays tied to that one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class BalconyDoorControlBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout as its final step, so a layout with another top-level
   * type fails there with ClassCastException before any instance exists.
   */
  public final LinearLayout rootView;

  public final Button buttonAllOff;

  public final Button buttonFullOpen;

  public final Button buttonLock;

  public final Button buttonTimer;

  public final TextView closePop;

  public final ImageView imageDoorStatus;

  public final ImageView imageMessage;

  public final ImageView imageMore;

  public final TextView protectorIEEEAddr;

  public final TextView protectorName;

  public final TextView textDoorStatus;

  public final TextView textLockStatus;

  public final TextView textTimer;

  /**
   * Stores the references unchecked; only bind ensures none is null, so direct callers must supply
   * every view themselves.
   */
  public BalconyDoorControlBinding(LinearLayout rootView, Button buttonAllOff,
      Button buttonFullOpen, Button buttonLock, Button buttonTimer,
      TextView closePop, ImageView imageDoorStatus,
      ImageView imageMessage, ImageView imageMore,
      TextView protectorIEEEAddr, TextView protectorName,
      TextView textDoorStatus, TextView textLockStatus,
      TextView textTimer) {
    this.rootView = rootView;
    this.buttonAllOff = buttonAllOff;
    this.buttonFullOpen = buttonFullOpen;
    this.buttonLock = buttonLock;
    this.buttonTimer = buttonTimer;
    this.closePop = closePop;
    this.imageDoorStatus = imageDoorStatus;
    this.imageMessage = imageMessage;
    this.imageMore = imageMore;
    this.protectorIEEEAddr = protectorIEEEAddr;
    this.protectorName = protectorName;
    this.textDoorStatus = textDoorStatus;
    this.textLockStatus = textLockStatus;
    this.textTimer = textTimer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument form; with attachToParent true, a null parent makes
   * parent.addView throw NullPointerException.
   */
  public static BalconyDoorControlBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater never adds the view itself. A non-null
    // parent still gives the root layout parameters fitted to that parent before the explicit
    // addView below.
    View root = inflater.inflate(R.layout.view_pop_kp5c3_sub_balcony_door_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BalconyDoorControlBinding bind(View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    missingId: {
      id = R.id.buttonAllOff;
      Button buttonAllOff = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllOff == null) {
        break missingId;
      }

      id = R.id.buttonFullOpen;
      Button buttonFullOpen = ViewBindings.findChildViewById(rootView, id);
      if (buttonFullOpen == null) {
        break missingId;
      }

      // Example: if buttonAllOff and buttonFullOpen are found but buttonLock is not, break leaves
      // id at R.id.buttonLock. The two found views are dropped, and buttonTimer and later ids are
      // never searched.
      id = R.id.buttonLock;
      Button buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.buttonTimer;
      Button buttonTimer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTimer == null) {
        break missingId;
      }

      id = R.id.closePop;
      TextView closePop = ViewBindings.findChildViewById(rootView, id);
      if (closePop == null) {
        break missingId;
      }

      id = R.id.imageDoorStatus;
      ImageView imageDoorStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageDoorStatus == null) {
        break missingId;
      }

      id = R.id.imageMessage;
      ImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.imageMore;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.protectorIEEEAddr;
      TextView protectorIEEEAddr = ViewBindings.findChildViewById(rootView, id);
      if (protectorIEEEAddr == null) {
        break missingId;
      }

      id = R.id.protectorName;
      TextView protectorName = ViewBindings.findChildViewById(rootView, id);
      if (protectorName == null) {
        break missingId;
      }

      id = R.id.textDoorStatus;
      TextView textDoorStatus = ViewBindings.findChildViewById(rootView, id);
      if (textDoorStatus == null) {
        break missingId;
      }

      id = R.id.textLockStatus;
      TextView textLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (textLockStatus == null) {
        break missingId;
      }

      id = R.id.textTimer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      return new BalconyDoorControlBinding((LinearLayout) rootView, buttonAllOff, buttonFullOpen,
          buttonLock, buttonTimer, closePop, imageDoorStatus, imageMessage, imageMore,
          protectorIEEEAddr, protectorName, textDoorStatus, textLockStatus, textTimer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
