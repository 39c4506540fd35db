/*
 * Inflates activity_app_login_phone, or wraps a view inflated from it, and exposes the toolbar,
 * the phone and password fields and three buttons of the phone login screen. Both inflate
 * overloads end in bind. bind resolves each view by id in order and stops at the first one not
 * found, throwing a NullPointerException that names it. Several field names differ from their ids,
 * so the lookups in bind are the reference for which view each field holds.
 */
package app.binding;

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
import com.fenmedex.app.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_app_login_phone: the views its screen reads, each looked up by id in bind.
 */
public final class LoginPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Looked up as R.id.phone.
   */
  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText passwordInput;

  /**
   * Looked up as R.id.phone_sign_in_button, as a plain Button rather than a MaterialButton.
   */
  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final MaterialButton buttonRegister;

  /**
   * Looked up as R.id.forget.
   */
  @NonNull
  public final Button buttonForgotPassword;

  private LoginPhoneBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull EditText phoneInput, @NonNull EditText passwordInput, @NonNull Button buttonLogin, @NonNull MaterialButton buttonRegister, @NonNull Button buttonForgotPassword) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.phoneInput = phoneInput;
    this.passwordInput = passwordInput;
    this.buttonLogin = buttonLogin;
    this.buttonRegister = buttonRegister;
    this.buttonForgotPassword = buttonForgotPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing; the
    // labeled block gives every failure one shared throw.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.password;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.phone_sign_in_button;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.button_register;
      MaterialButton buttonRegister = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegister == null) {
        break missingId;
      }

      id = R.id.forget;
      Button buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root must be a LinearLayout or the cast
      // throws.
      return new LoginPhoneBinding((LinearLayout) rootView, toolbar, phoneInput, passwordInput, buttonLogin, buttonRegister, buttonForgotPassword);
    }
    // Example: if the toolbar and R.id.phone are found but R.id.password is not, id holds
    // R.id.password and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
