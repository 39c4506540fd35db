/*
 * Wraps the fragment_user_input_old_password layout: a root LinearLayout with a forget button, a
 * next MaterialButton and a password EditText. The single inflate overload takes a parent and an
 * attach flag, then calls bind, which finds the three children by id and throws on the first
 * missing one. The holder only stores references; reading the password text is left to callers.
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

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class UserInputOldPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonForget;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final EditText editPassword;

  public UserInputOldPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonForget, @NonNull MaterialButton buttonNext,
      @NonNull EditText editPassword) {
    this.rootView = rootView;
    this.buttonForget = buttonForget;
    this.buttonNext = buttonNext;
    this.editPassword = editPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload is declared here, so callers pass null and false explicitly to
   * inflate detached.
   */
  @NonNull
  public static UserInputOldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false at inflation; addView below does the attaching and needs a non-null parent
    // when asked to.
    View root = inflater.inflate(R.layout.fragment_user_input_old_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInputOldPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the exception names the first missing view, checked in
      // the order button_forget, button_next, edit_password.
      id = R.id.button_forget;
      Button buttonForget = ViewBindings.findChildViewById(rootView, id);
      if (buttonForget == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      return new UserInputOldPasswordBinding((LinearLayout) rootView, buttonForget, buttonNext,
          editPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
