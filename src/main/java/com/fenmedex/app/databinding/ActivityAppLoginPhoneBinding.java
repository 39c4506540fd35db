/*
 * Binds the activity_app_login_phone layout, rooted at a LinearLayout, into typed non-null
 * references to its six required children: a toolbar, phone and password fields, and three
 * buttons. inflate creates the tree and passes it to bind. bind looks up each child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find; the binding is
 * built only when all six are found.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class ActivityAppLoginPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This view is found under R.id.button_register, the underscore id, unlike the buttonRegister id
   * used by the login screen's binding.
   */
  @NonNull
  public final MaterialButton buttonRegister;

  @NonNull
  public final Button forget;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phone;

  @NonNull
  public final Button phoneSignInButton;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityAppLoginPhoneBinding(@NonNull LinearLayout root,
      @NonNull MaterialButton buttonRegister, @NonNull Button forget, @NonNull EditText password,
      @NonNull EditText phone, @NonNull Button phoneSignInButton,
      @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.buttonRegister = buttonRegister;
    this.forget = forget;
    this.password = password;
    this.phone = phone;
    this.phoneSignInButton = phoneSignInButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAppLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root is returned standalone for the caller to place,
    // for instance as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only lends layout params. addView then attaches on
    // request and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLoginPhoneBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its id can be reported.
    int id;
    // After a failed lookup, id still holds that view's id, which the code after the block turns
    // into its resource name.
    missingId: {
      id = R.id.button_register;
      MaterialButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.forget;
      Button forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phoneSignInButton;
      Button phoneSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneSignInButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another type fails with ClassCastException only
      // after all six children were found.
      return new ActivityAppLoginPhoneBinding((LinearLayout) rootView, buttonRegister, forget,
          password, phone, phoneSignInButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
