/*
 * Binds the fragment_kp1c1800_search_device layout: a ConstraintLayout root with two images, a
 * LinearLayout search area, a ListView and a search label. inflate creates the tree and hands it
 * to bind. bind checks the five ids in order and builds the binding or throws for the first absent
 * id. No single-argument inflate overload exists, so callers without a container pass null and
 * false explicitly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmedex.app.R;

public final class Kp1c1800SearchDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView textSearch;

  public Kp1c1800SearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSearch, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutSearch, @NonNull ListView listView,
      @NonNull TextView textSearch) {
    this.rootView = rootView;
    this.imageSearch = imageSearch;
    this.imageView = imageView;
    this.layoutSearch = layoutSearch;
    this.listView = listView;
    this.textSearch = textSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Kp1c1800SearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent is honoured by the manual addView below, so
    // parent must be non-null whenever it is true.
    View root = inflater.inflate(R.layout.fragment_kp1c1800_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Kp1c1800SearchDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.image_search;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      // image_view is a separate id from image_search. Both are required, and their ImageView type
      // is enforced by the cast on assignment.
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.text_search;
      TextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      // Argument order mirrors the constructor; imageSearch and imageView share a type, so
      // swapping them would compile but bind each field to the other view.
      return new Kp1c1800SearchDeviceBinding((ConstraintLayout) rootView, imageSearch, imageView,
          layoutSearch, listView, textSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
