/*
 * Builds the binding for the change-password screen. inflate builds the layout and bind looks up
 * the new-password field, the confirm-password field and the confirm button, then stores them with
 * the root LinearLayout. If any of the three ids is missing from the layout, bind throws.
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

/**
 * Binding for fragment_user_change_passwd: the views its screen reads, each looked up by id in bind.
 */
public final class FragmentUserChangePasswdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editNewPassword;

  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final Button buttonConfirm;

  private FragmentUserChangePasswdBinding(@NonNull LinearLayout rootView, @NonNull EditText editNewPassword, @NonNull EditText editConfirmPassword, @NonNull Button buttonConfirm) {
    this.rootView = rootView;
    this.editNewPassword = editNewPassword;
    this.editConfirmPassword = editConfirmPassword;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserChangePasswdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserChangePasswdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; attaching happens below only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_change_passwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserChangePasswdBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early on the first missing view, with id holding that view's id
    // for the message below.
    missingId: {
      id = R.id.edit_new_password;
      EditText editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_confirm_password;
      EditText editConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      // The confirm button comes from button_ok.
      id = R.id.button_ok;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout for the cast
      // to succeed.
      return new FragmentUserChangePasswdBinding((LinearLayout) rootView, editNewPassword, editConfirmPassword, buttonConfirm);
    }
    // Resolves the failing id to its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
