/*
 * Gives typed access to the views of the activity_device_infrared_gateway_kp5c3 layout: a
 * FrameLayout named fragment, a bottom navigation bar and a toolbar, plus the root. Both inflate
 * overloads funnel into bind, which resolves the three children by id and throws, naming the first
 * one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenmedex.app.R;

public final class InfraredGatewayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragment;

  /**
   * bind sets this to the root view itself, so it is then the same object as rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final MaterialToolbar toolbar;

  public InfraredGatewayBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragment,
      @NonNull LinearLayout contentLayout, @NonNull BottomNavigationView navigationView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.contentLayout = contentLayout;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfraredGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfraredGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only supplies layout params, and the attach
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_infrared_gateway_kp5c3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfraredGatewayBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the failing resource.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // Sits between lookups but depends on none of them; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.navigationView;
      BottomNavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new InfraredGatewayBinding((LinearLayout) rootView, fragment, contentLayout,
          navigationView, toolbar);
    }
    // Turns the failing id into its resource name; a missing navigation bar, for example, gives a
    // message ending in id/navigationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
