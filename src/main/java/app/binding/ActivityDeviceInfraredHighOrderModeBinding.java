/*
 * Binds the three required views of the infrared high order mode layout: an add button, a recycler
 * view and a toolbar. inflate builds the layout and passes its root to bind. bind finds each child
 * by id in that order and throws a NullPointerException naming the first one absent. Otherwise the
 * root, which must be a LinearLayout, and the three children are stored in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceInfraredHighOrderModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDeviceInfraredHighOrderModeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonAdd, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfraredHighOrderModeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_* attributes are dropped and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfraredHighOrderModeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the inflated root itself comes back for bind. When attaching
    // is requested, the root is added to parent afterward, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_device_infrared_high_order_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfraredHighOrderModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each search, so a break leaves it holding the missing view's id. With
    // button_add present but recycler_view absent, the error names recycler_view, and toolbar is
    // never looked up.
    missingId: {
      id = R.id.button_add;
      ImageButton buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDeviceInfraredHighOrderModeBinding((LinearLayout) rootView, buttonAdd,
          recyclerView, toolbar);
    }
    // Every successful path returns inside the block, so this line runs only for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
