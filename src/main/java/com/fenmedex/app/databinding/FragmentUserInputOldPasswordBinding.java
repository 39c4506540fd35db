/*
 * Builds the binding for the screen that asks for the old password. inflate creates the layout and
 * bind resolves the password field, the SMS-verification button and the next button by id. bind
 * then wraps them with the root LinearLayout. A missing view makes bind throw with that view's
 * resource name instead of returning a binding.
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
import com.fenmedex.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_user_input_old_password: the views its screen reads, each looked up by id in bind.
 */
public final class FragmentUserInputOldPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editOldPassword;

  /**
   * Bound to button_forget, a plain Button, while buttonNext below must be a MaterialButton.
   */
  @NonNull
  public final Button buttonSmsVerification;

  @NonNull
  public final MaterialButton buttonNext;

  private FragmentUserInputOldPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText editOldPassword, @NonNull Button buttonSmsVerification, @NonNull MaterialButton buttonNext) {
    this.rootView = rootView;
    this.editOldPassword = editOldPassword;
    this.buttonSmsVerification = buttonSmsVerification;
    this.buttonNext = buttonNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInputOldPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInputOldPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true, so parent may be null
    // only without attaching.
    View root = inflater.inflate(R.layout.fragment_user_input_old_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInputOldPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order edit_password, button_forget, button_next; the first null breaks out
    // with id set to that view's id.
    missingId: {
      id = R.id.edit_password;
      // The old-password field comes from edit_password.
      EditText editOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (editOldPassword == null) {
        break missingId;
      }

      id = R.id.button_forget;
      Button buttonSmsVerification = ViewBindings.findChildViewById(rootView, id);
      if (buttonSmsVerification == null) {
        break missingId;
      }

      id = R.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast; the three views are known to be
      // non-null here.
      return new FragmentUserInputOldPasswordBinding((LinearLayout) rootView, editOldPassword, buttonSmsVerification, buttonNext);
    }
    // getResourceName on the failing id supplies the readable name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
