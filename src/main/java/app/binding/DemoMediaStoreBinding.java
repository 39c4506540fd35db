/*
 * Gathers the two views of the fragment_demo_media_store layout, an insert button and a list,
 * under a LinearLayout root. inflate builds the tree and passes its root to bind, which callers
 * can also use on a tree they already have; bind throws when either child id is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class DemoMediaStoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button insertButton;

  @NonNull
  public final ListView listView;

  public DemoMediaStoreBinding(@NonNull LinearLayout rootView, @NonNull Button insertButton,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.insertButton = insertButton;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists in this class, so callers with no container pass null and
   * false.
   */
  @NonNull
  public static DemoMediaStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_demo_media_store, parent, false);
    if (attachToParent) {
      // This line dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoMediaStoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If both children are missing, button_insert is the one reported, because it is checked first
    // and the break leaves id at its value.
    missingId: {
      id = R.id.button_insert;
      Button insertButton = ViewBindings.findChildViewById(rootView, id);
      if (insertButton == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new DemoMediaStoreBinding((LinearLayout) rootView, insertButton, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
