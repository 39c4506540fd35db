/*
 * Gives typed access to a layout whose root is a CardView holding two TextViews. Both inflate
 * overloads end in bind, and bind can also be called directly on a view that is already inflated.
 * bind resolves each child once by id, and the returned object only holds those references, so
 * later access needs no further view searching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class AutoSelectConditionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView textCdtAll;

  @NonNull
  public final TextView textCdtOne;

  public AutoSelectConditionBinding(@NonNull CardView rootView, @NonNull TextView textCdtAll,
      @NonNull TextView textCdtOne) {
    this.rootView = rootView;
    this.textCdtAll = textCdtAll;
    this.textCdtOne = textCdtOne;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoSelectConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, and no parent is available
    // to build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoSelectConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that fitting layout params can be built, and attachment is
    // always off here. That way inflate returns the layout's own root rather than the parent, and
    // addView attaches it when asked. If attachToParent is true and parent is null, addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.view_auto_select_condition_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoSelectConditionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still naming that child. For example, if text_cdt_one
    // is absent, the message below ends in its resource name, such as "<package>:id/text_cdt_one".
    missingId: {
      id = R.id.text_cdt_all;
      TextView textCdtAll = ViewBindings.findChildViewById(rootView, id);
      if (textCdtAll == null) {
        break missingId;
      }

      id = R.id.text_cdt_one;
      TextView textCdtOne = ViewBindings.findChildViewById(rootView, id);
      if (textCdtOne == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException.
      return new AutoSelectConditionBinding((CardView) rootView, textCdtAll, textCdtOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
