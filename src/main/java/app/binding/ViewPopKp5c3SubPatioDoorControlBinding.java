/*
 * Gives typed access to the thirteen child views of the view_pop_kp5c3_sub_patio_door_control
 * layout under a LinearLayout root: four Buttons, three ImageViews and six TextViews. The single
 * inflate variant inflates the layout unattached and passes its root to bind. bind looks up each
 * id in declaration order and builds the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException whose message names the first id not found. All fields are final
 * and set once by the constructor.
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

public final class ViewPopKp5c3SubPatioDoorControlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonAllOff;

  @NonNull
  public final Button buttonFullOpen;

  @NonNull
  public final Button buttonLock;

  @NonNull
  public final Button buttonTimer;

  /**
   * closePop is a TextView, not a Button; code that needs it must use the TextView type bind gives
   * it.
   */
  @NonNull
  public final TextView closePop;

  @NonNull
  public final ImageView imageDoorStatus;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final ImageView imageMore;

  /**
   * The field is spelled protectorIeeeAddr, but bind finds it under the id protectorIEEEAddr.
   */
  @NonNull
  public final TextView protectorIeeeAddr;

  @NonNull
  public final TextView protectorName;

  @NonNull
  public final TextView textDoorStatus;

  @NonNull
  public final TextView textLockStatus;

  @NonNull
  public final TextView textTimer;

  /**
   * Thirteen parameters, many of the same type, so swapped arguments would compile; bind passes
   * them in field order.
   */
  public ViewPopKp5c3SubPatioDoorControlBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAllOff, @NonNull Button buttonFullOpen, @NonNull Button buttonLock,
      @NonNull Button buttonTimer, @NonNull TextView closePop,
      @NonNull ImageView imageDoorStatus, @NonNull ImageView imageMessage,
      @NonNull ImageView imageMore, @NonNull TextView protectorIeeeAddr,
      @NonNull TextView protectorName, @NonNull TextView textDoorStatus,
      @NonNull TextView textLockStatus, @NonNull TextView textTimer) {
    this.rootView = rootView;
    this.buttonAllOff = buttonAllOff;
    this.buttonFullOpen = buttonFullOpen;
    this.buttonLock = buttonLock;
    this.buttonTimer = buttonTimer;
    this.closePop = closePop;
    this.imageDoorStatus = imageDoorStatus;
    this.imageMessage = imageMessage;
    this.imageMore = imageMore;
    this.protectorIeeeAddr = protectorIeeeAddr;
    this.protectorName = protectorName;
    this.textDoorStatus = textDoorStatus;
    this.textLockStatus = textLockStatus;
    this.textTimer = textTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument inflate here; callers pass null and false to inflate without a
   * parent.
   */
  @NonNull
  public static ViewPopKp5c3SubPatioDoorControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's top view rather than the parent; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_pop_kp5c3_sub_patio_door_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopKp5c3SubPatioDoorControlBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    // Ids here are camelCase, unlike the snake_case ids of the other layouts, so they must match
    // this layout's spelling exactly.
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

      // The id keeps the upper-case IEEE; resource names are case-sensitive, so protectorIeeeAddr
      // would not resolve.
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

      // Reached only when all thirteen lookups returned a view; the cast requires the root to be a
      // LinearLayout.
      return new ViewPopKp5c3SubPatioDoorControlBinding((LinearLayout) rootView, buttonAllOff,
          buttonFullOpen, buttonLock, buttonTimer, closePop, imageDoorStatus, imageMessage,
          imageMore, protectorIeeeAddr, protectorName, textDoorStatus, textLockStatus, textTimer);
    }
    // If imageMessage and textTimer are both missing, id still holds imageMessage here, so the
    // message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
