/*
 * Binds a small footer layout whose LinearLayout root holds a single text view. inflate builds the
 * tree and calls bind, which either returns a binding with that view or throws naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class InfraredHighOrderFooterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView textNoConfigAction;

  public InfraredHighOrderFooterBinding(LinearLayout rootView,
      TextView textNoConfigAction) {
    this.rootView = rootView;
    this.textNoConfigAction = textNoConfigAction;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static InfraredHighOrderFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InfraredHighOrderFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_infrared_high_order_mode_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfraredHighOrderFooterBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one lookup, a failure always reports text_no_config_action.
    missingId: {
      id = R.id.text_no_config_action;
      TextView textNoConfigAction = ViewBindings.findChildViewById(rootView, id);
      if (textNoConfigAction == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the text view was checked
      // non-null just above.
      return new InfraredHighOrderFooterBinding((LinearLayout) rootView, textNoConfigAction);
    }
    // Turns the failed id into its resource name so the thrown message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
