/*
 * Binds a phone-info layout to typed fields. inflate builds the view tree from the layout resource
 * and hands its root to bind. bind looks up one button and one text view by id, then either
 * returns a binding holding all three references or throws. No state is shared beyond the final
 * fields set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class BindPhoneInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton buttonChangBindPhone;

  public final TextView textPhone;

  public BindPhoneInfoBinding(LinearLayout rootView,
      MaterialButton buttonChangBindPhone, TextView textPhone) {
    this.rootView = rootView;
    this.buttonChangBindPhone = buttonChangBindPhone;
    this.textPhone = textPhone;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BindPhoneInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only supplies
    // layout params. Attaching happens at most once, by addView below, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_bind_phone_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BindPhoneInfoBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id goes into the exception.
    int id;
    missingId: {
      id = R.id.button_chang_bind_phone;
      MaterialButton buttonChangBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangBindPhone == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      return new BindPhoneInfoBinding((LinearLayout) rootView, buttonChangBindPhone, textPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
