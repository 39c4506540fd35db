/*
 * Gives typed access to the smart sensor screen's views: a FullRecyclerView and a NestedScrollView
 * under a ConstraintLayout root, plus a toolbar. The one-argument inflate delegates to the
 * three-argument one, which inflates, optionally attaches, and calls bind. bind resolves the three
 * children in order and builds the binding only if all of them exist. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;
import com.fenmedex.app.widget.FullRecyclerView;

public final class ActivityDeviceSmartSensorKp6c2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FullRecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDeviceSmartSensorKp6c2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FullRecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSmartSensorKp6c2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSmartSensorKp6c2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand below, so bind always receives the layout
    // root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_device_smart_sensor_kp6c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSmartSensorKp6c2Binding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id.
    int id;
    // The label lets each failed lookup jump past the constructor call with id holding the view it
    // was looking for.
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById returns a generic type, so assigning it to FullRecyclerView casts it. A
      // view with this id of another class throws ClassCastException here rather than reaching the
      // missing-view error.
      FullRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityDeviceSmartSensorKp6c2Binding((ConstraintLayout) rootView, recyclerView,
          scrollView, toolbar);
    }
    // This line is reached only by a break. The resource name of the failed id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
