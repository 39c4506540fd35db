/*
 * Gives typed access to the views of the view_kp01c1501_mode_set layout under its LinearLayout
 * root: a Banner, five buttons, a fast-mode container and a tips text. inflate creates the tree
 * from the layout and forwards its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up all eight children in a fixed order and builds the holder only if each
 * is found; otherwise it throws with the resource name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;
import com.youth.banner.Banner;

public final class Kp01c1501ModeSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the Banner class from the com.youth.banner library. If the view under the banner id
   * has another type, the assignment in bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button acAerationButton;

  @NonNull
  public final Button acCoolButton;

  @NonNull
  public final Button acHeatButton;

  @NonNull
  public final Button allHeatButton;

  @NonNull
  public final Button floorHeatButton;

  /**
   * Stored as a container rather than a button; bind requires it just like the other seven
   * children.
   */
  @NonNull
  public final LinearLayout layoutFastMode;

  @NonNull
  public final TextView textTips;

  public Kp01c1501ModeSetBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull Button acAerationButton, @NonNull Button acCoolButton, @NonNull Button acHeatButton,
      @NonNull Button allHeatButton, @NonNull Button floorHeatButton,
      @NonNull LinearLayout layoutFastMode, @NonNull TextView textTips) {
    this.rootView = rootView;
    this.banner = banner;
    this.acAerationButton = acAerationButton;
    this.acCoolButton = acCoolButton;
    this.acHeatButton = acHeatButton;
    this.allHeatButton = allHeatButton;
    this.floorHeatButton = floorHeatButton;
    this.layoutFastMode = layoutFastMode;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kp01c1501ModeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and carries no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Kp01c1501ModeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root that bind expects and never the
    // parent.
    View root = inflater.inflate(R.layout.view_kp01c1501_mode_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kp01c1501ModeSetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with banner present and button_ac_cool missing, the banner and button_ac_aeration
    // lookups pass, id is left at button_ac_cool, and the throw names it. The remaining five ids
    // are never queried.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.button_ac_aeration;
      Button acAerationButton = ViewBindings.findChildViewById(rootView, id);
      if (acAerationButton == null) {
        break missingId;
      }

      id = R.id.button_ac_cool;
      Button acCoolButton = ViewBindings.findChildViewById(rootView, id);
      if (acCoolButton == null) {
        break missingId;
      }

      id = R.id.button_ac_heat;
      Button acHeatButton = ViewBindings.findChildViewById(rootView, id);
      if (acHeatButton == null) {
        break missingId;
      }

      id = R.id.button_all_heat;
      Button allHeatButton = ViewBindings.findChildViewById(rootView, id);
      if (allHeatButton == null) {
        break missingId;
      }

      id = R.id.button_floor_heat;
      Button floorHeatButton = ViewBindings.findChildViewById(rootView, id);
      if (floorHeatButton == null) {
        break missingId;
      }

      id = R.id.layout_fast_mode;
      LinearLayout layoutFastMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutFastMode == null) {
        break missingId;
      }

      id = R.id.text_tips;
      TextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // Arguments follow the lookup order. Five of them share the Button type, so swapping two
      // would still compile but would store the buttons in the wrong fields.
      return new Kp01c1501ModeSetBinding((LinearLayout) rootView, banner, acAerationButton,
          acCoolButton, acHeatButton, allHeatButton, floorHeatButton, layoutFastMode, textTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
