/*
 * Wraps the share-device selection popup layout in a ViewBinding whose root is a RelativeLayout,
 * plus a title TextView and three MaterialButtons. inflate passes the inflated root to bind, which
 * finds each child by ID and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class SharePopupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final MaterialButton checkAll;

  @NonNull
  public final MaterialButton cleanCheckAll;

  @NonNull
  public final TextView titles;

  /**
   * Takes titles second, before the buttons, even though the field is declared last; callers must
   * pass arguments in this parameter order, as bind does.
   */
  public SharePopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView titles,
      @NonNull MaterialButton cancel, @NonNull MaterialButton checkAll,
      @NonNull MaterialButton cleanCheckAll) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.checkAll = checkAll;
    this.cleanCheckAll = cleanCheckAll;
    this.titles = titles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the root rather than the parent; a non-null parent
    // is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_share_device_popupwindow_seleted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      // Field and ID names differ in case here, as with cleanCheckAll read from R.id.cleancheckAll
      // below; the lookups use the R.id names exactly as spelled.
      id = R.id.Titles;
      TextView titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkAll;
      MaterialButton checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.cleancheckAll;
      MaterialButton cleanCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (cleanCheckAll == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; once all four views are found, any other root
      // type makes the cast throw ClassCastException.
      return new SharePopupBinding((RelativeLayout) rootView, titles, cancel, checkAll,
          cleanCheckAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
