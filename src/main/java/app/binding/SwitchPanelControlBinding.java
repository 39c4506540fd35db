/*
 * Binds the views of one panel layout to typed final fields. The panel has three numbered groups,
 * each a RelativeLayout and two ImageViews, plus three TextViews. inflate always takes a parent
 * argument and passes the root to bind. bind checks twelve required ids in a fixed order and
 * builds the binding only when all are found; otherwise it throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class SwitchPanelControlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closePop;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView imageLamp1;

  @NonNull
  public final ImageView imageLamp2;

  @NonNull
  public final ImageView imageLamp3;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final TextView protectorIEEEAddr;

  @NonNull
  public final TextView protectorName;

  /**
   * Takes the views exactly as bind found them. Each numbered field comes from the id with the
   * same suffix, for example image1, imageLamp1 and layout1.
   */
  public SwitchPanelControlBinding(@NonNull LinearLayout rootView, @NonNull TextView closePop,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView imageLamp1, @NonNull ImageView imageLamp2, @NonNull ImageView imageLamp3,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull TextView protectorIEEEAddr,
      @NonNull TextView protectorName) {
    this.rootView = rootView;
    this.closePop = closePop;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imageLamp1 = imageLamp1;
    this.imageLamp2 = imageLamp2;
    this.imageLamp3 = imageLamp3;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.protectorIEEEAddr = protectorIEEEAddr;
    this.protectorName = protectorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate entry point here takes the parent explicitly. Passing null with
   * attachToParent false yields a detached root, while true requires a non-null parent for the
   * addView below.
   */
  @NonNull
  public static SwitchPanelControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself, not the parent, because attachment is left to the addView
    // below.
    View root = inflater.inflate(R.layout.view_pop_kp11c4_switch_panel_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchPanelControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the constructor's argument order, and id is updated before each. If
    // imageLamp2 is missing, the block exits with id equal to R.id.imageLamp2 and the six later
    // views are never searched.
    missingId: {
      id = R.id.closePop;
      // findChildViewById yields null for an absent id. A view that has the id but is not a
      // TextView throws ClassCastException at this assignment instead.
      TextView closePop = ViewBindings.findChildViewById(rootView, id);
      if (closePop == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.imageLamp1;
      ImageView imageLamp1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLamp1 == null) {
        break missingId;
      }

      id = R.id.imageLamp2;
      ImageView imageLamp2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLamp2 == null) {
        break missingId;
      }

      id = R.id.imageLamp3;
      ImageView imageLamp3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLamp3 == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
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

      // Reached only with all twelve views present; the root must be a LinearLayout for this cast.
      return new SwitchPanelControlBinding((LinearLayout) rootView, closePop, image1, image2,
          image3, imageLamp1, imageLamp2, imageLamp3, layout1, layout2, layout3,
          protectorIEEEAddr, protectorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound panel. The message carries the
    // resource name, not the raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
