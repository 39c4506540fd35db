/*
 * Binds the device search layout: a ConstraintLayout root holding a search button, a recycler
 * view, a Lottie animation view and a toolbar. inflate builds the view tree and delegates to bind,
 * which finds all four children or throws, naming the first one absent. The instance then only
 * exposes those views as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.fenmedex.app.R;

public final class DeviceSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only a reference is held here; this binding neither starts nor stops the animation.
   */
  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final MaterialToolbar toolbar;

  public DeviceSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSearch, @NonNull RecyclerView recyclerView,
      @NonNull LottieAnimationView scanAnimation, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.recyclerView = recyclerView;
    this.scanAnimation = scanAnimation;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so the view passed to bind is the layout
    // root and not parent.
    View root = inflater.inflate(R.layout.activity_device_kp09c2010, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On a failed lookup, control leaves this block with id set to the missing view's id.
    missingId: {
      id = R.id.button_search;
      MaterialButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scan_animation;
      LottieAnimationView scanAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanAnimation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise the cast throws ClassCastException.
      return new DeviceSearchBinding((ConstraintLayout) rootView, buttonSearch, recyclerView,
          scanAnimation, toolbar);
    }
    // Produces names that end in ":id/scan_animation" when the animation view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
