/*
 * Binds the fragment_user_change_passwd layout: a LinearLayout root with two EditTexts for the new
 * password and its repeat, and a confirm button. inflate inflates the layout and calls bind, which
 * resolves the three children by id or throws naming the missing one. Only the three-argument
 * inflate exists.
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

public final class FragmentUserChangePasswdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field is named okButton, but it is bound from R.id.button_ok, so a search by the id's name
   * will not find this field.
   */
  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText newPassword2;

  public FragmentUserChangePasswdBinding(@NonNull LinearLayout rootView,
      @NonNull Button okButton, @NonNull EditText newPassword, @NonNull EditText newPassword2) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.newPassword = newPassword;
    this.newPassword2 = newPassword2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserChangePasswdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_change_passwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserChangePasswdBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each failed lookup leaves id pointing at that view, and the label jump skips the constructor
    // so the exception is thrown with it.
    missingId: {
      id = R.id.button_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.newPassword;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.newPassword2;
      EditText newPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (newPassword2 == null) {
        break missingId;
      }

      return new FragmentUserChangePasswdBinding((LinearLayout) rootView, okButton, newPassword,
          newPassword2);
    }
    // The full resource name is included so the missing view can be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
