/*
 * Binds the Kp01c5610 mode setting view: a Banner from com.youth.banner, four buttons, a
 * LinearLayout named layoutFastMode and a tips text. inflate and bind follow one path. The layout
 * is inflated, its root is passed to bind, and bind resolves the seven children by id in order
 * before casting the root to LinearLayout. The first missing child aborts bind with a
 * NullPointerException carrying its resource name.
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

public final class ViewKp01c5610ModeSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The found view is cast to Banner at assignment, so the layout's view under id banner must be
   * that class or a subclass of it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Button buttonAcAeration;

  @NonNull
  public final Button buttonAcCool;

  @NonNull
  public final Button buttonAcHeat;

  @NonNull
  public final Button buttonDehum;

  /**
   * This LinearLayout is found by id inside the root; it is a separate view from rootView even
   * though both have this type.
   */
  @NonNull
  public final LinearLayout layoutFastMode;

  @NonNull
  public final TextView textTips;

  public ViewKp01c5610ModeSetBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull Button buttonAcAeration, @NonNull Button buttonAcCool, @NonNull Button buttonAcHeat,
      @NonNull Button buttonDehum, @NonNull LinearLayout layoutFastMode,
      @NonNull TextView textTips) {
    this.rootView = rootView;
    this.banner = banner;
    this.buttonAcAeration = buttonAcAeration;
    this.buttonAcCool = buttonAcCool;
    this.buttonAcHeat = buttonAcHeat;
    this.buttonDehum = buttonDehum;
    this.layoutFastMode = layoutFastMode;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKp01c5610ModeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout_* attributes, and the caller must add the view
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKp01c5610ModeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the new root for bind; attaching, when
    // requested, is the next step.
    View root = inflater.inflate(R.layout.view_kp01c5610_mode_set, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKp01c5610ModeSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if buttonDehum is missing, the banner and the three button_ac_* lookups
    // succeed, id is R.id.buttonDehum at the break, and layout_fast_mode and text_tips go
    // unchecked.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.button_ac_aeration;
      Button buttonAcAeration = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcAeration == null) {
        break missingId;
      }

      id = R.id.button_ac_cool;
      Button buttonAcCool = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcCool == null) {
        break missingId;
      }

      id = R.id.button_ac_heat;
      Button buttonAcHeat = ViewBindings.findChildViewById(rootView, id);
      if (buttonAcHeat == null) {
        break missingId;
      }

      id = R.id.buttonDehum;
      Button buttonDehum = ViewBindings.findChildViewById(rootView, id);
      if (buttonDehum == null) {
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

      // The root cast happens only after all children are found, so a non-LinearLayout root throws
      // ClassCastException here.
      return new ViewKp01c5610ModeSetBinding((LinearLayout) rootView, banner, buttonAcAeration,
          buttonAcCool, buttonAcHeat, buttonDehum, layoutFastMode, textTips);
    }
    // This runs only after a break, with id on the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
