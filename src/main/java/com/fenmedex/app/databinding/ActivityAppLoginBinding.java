/*
 * Turns the activity_app_login layout, rooted at a LinearLayout, into one object holding a typed,
 * non-null reference to the root and to each of its 17 required child views. inflate builds the
 * tree, optionally adds it to a parent, and passes it to bind. bind finds every child by id, stops
 * at the first one it cannot find and throws a NullPointerException naming that id; otherwise it
 * constructs the binding. Callers then show getRoot and work through the public fields.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

/**
 * The fields are public and final, so a binding's references never change after construction, and
 * a freshly inflated layout needs a fresh binding.
 */
public final class ActivityAppLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton buttonArea;

  @NonNull
  public final MaterialButton buttonGuestLogin;

  @NonNull
  public final MaterialButton buttonPhoneLogin;

  @NonNull
  public final MaterialButton buttonPhoneLoginTop;

  @NonNull
  public final MaterialButton buttonQQLogin;

  @NonNull
  public final MaterialButton buttonQiniuLogin;

  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final MaterialButton buttonWeixinLogin;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LottieAnimationView layoutAnimationView;

  @NonNull
  public final ConstraintLayout layoutDisclaimer;

  @NonNull
  public final LinearLayout layoutFastLogin;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final TextView textFastTitle;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textVersion;

  @NonNull
  public final TextView textWelcome;

  /**
   * Arguments are positional, and eight are MaterialButtons and four are TextViews. Swapping two
   * of the same type still compiles but wires the wrong views, so keep this order in step with the
   * call in bind.
   */
  public ActivityAppLoginBinding(@NonNull LinearLayout root, @NonNull MaterialButton buttonArea,
      @NonNull MaterialButton buttonGuestLogin, @NonNull MaterialButton buttonPhoneLogin,
      @NonNull MaterialButton buttonPhoneLoginTop, @NonNull MaterialButton buttonQQLogin,
      @NonNull MaterialButton buttonQiniuLogin, @NonNull MaterialButton buttonRegister,
      @NonNull MaterialButton buttonWeixinLogin, @NonNull CheckBox checkBox,
      @NonNull LottieAnimationView layoutAnimationView,
      @NonNull ConstraintLayout layoutDisclaimer, @NonNull LinearLayout layoutFastLogin,
      @NonNull LinearLayout layoutLogin, @NonNull TextView textFastTitle,
      @NonNull TextView textMessage, @NonNull TextView textVersion, @NonNull TextView textWelcome) {
    this.root = root;
    this.buttonArea = buttonArea;
    this.buttonGuestLogin = buttonGuestLogin;
    this.buttonPhoneLogin = buttonPhoneLogin;
    this.buttonPhoneLoginTop = buttonPhoneLoginTop;
    this.buttonQQLogin = buttonQQLogin;
    this.buttonQiniuLogin = buttonQiniuLogin;
    this.buttonRegister = buttonRegister;
    this.buttonWeixinLogin = buttonWeixinLogin;
    this.checkBox = checkBox;
    this.layoutAnimationView = layoutAnimationView;
    this.layoutDisclaimer = layoutDisclaimer;
    this.layoutFastLogin = layoutFastLogin;
    this.layoutLogin = layoutLogin;
    this.textFastTitle = textFastTitle;
    this.textMessage = textMessage;
    this.textVersion = textVersion;
    this.textWelcome = textWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAppLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left unattached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, when given, only supplies layout params.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_app_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLoginBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its id can be reported.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the id that failed;
    // only the first absent view is reported even when several are missing.
    missingId: {
      // Lookups run in the order of the field names, so if both button_area and text_welcome are
      // absent, the error names button_area.
      id = R.id.button_area;
      MaterialButton buttonArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonArea == null) {
        break missingId;
      }

      // Resource ids mix underscore and camelCase names, such as button_area and buttonGuestLogin.
      // Each R.id reference must match the layout's spelling exactly rather than the field name.
      id = R.id.buttonGuestLogin;
      MaterialButton buttonGuestLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuestLogin == null) {
        break missingId;
      }

      id = R.id.buttonPhoneLogin;
      MaterialButton buttonPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneLogin == null) {
        break missingId;
      }

      // buttonPhoneLogin and buttonPhoneLoginTop are separate views with separate ids, and both
      // must be present.
      id = R.id.buttonPhoneLogin_top;
      MaterialButton buttonPhoneLoginTop = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneLoginTop == null) {
        break missingId;
      }

      id = R.id.buttonQQLogin;
      MaterialButton buttonQQLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonQQLogin == null) {
        break missingId;
      }

      id = R.id.button_qiniu_login;
      MaterialButton buttonQiniuLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonQiniuLogin == null) {
        break missingId;
      }

      id = R.id.buttonRegister;
      MaterialButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.buttonWeixinLogin;
      MaterialButton buttonWeixinLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonWeixinLogin == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.layout_animation_view;
      LottieAnimationView layoutAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimationView == null) {
        break missingId;
      }

      id = R.id.layout_disclaimer;
      ConstraintLayout layoutDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisclaimer == null) {
        break missingId;
      }

      id = R.id.layout_fast_login;
      LinearLayout layoutFastLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutFastLogin == null) {
        break missingId;
      }

      id = R.id.layoutLogin;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.text_fast_title;
      TextView textFastTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFastTitle == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a layout whose root is not a
      // LinearLayout passes every check and then fails here with ClassCastException.
      return new ActivityAppLoginBinding((LinearLayout) rootView, buttonArea, buttonGuestLogin,
          buttonPhoneLogin, buttonPhoneLoginTop, buttonQQLogin, buttonQiniuLogin, buttonRegister,
          buttonWeixinLogin, checkBox, layoutAnimationView, layoutDisclaimer, layoutFastLogin,
          layoutLogin, textFastTitle, textMessage, textVersion, textWelcome);
    }
    // getResourceName returns the full package:type/entry name, so a missing check box reports a
    // name ending in :id/check_box.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
