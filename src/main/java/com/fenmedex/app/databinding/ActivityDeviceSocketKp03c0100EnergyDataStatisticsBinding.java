/*
 * Gives typed access to a screen made of a config button, a config row, a fragment container and a
 * toolbar, plus a second reference to the root itself. inflate builds the tree from its layout
 * resource and passes the root to bind. bind looks up four ids and either constructs the binding
 * or throws NullPointerException naming the first one missing. The root must be a LinearLayout,
 * because bind casts it for both rootView and layoutRoot.
 */
package com.fenmedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.fenmedex.app.R;

public final class ActivityDeviceSocketKp03c0100EnergyDataStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonConfig;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Always the same object as rootView, because bind assigns it from the root without any lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutConfig;

  @NonNull
  public final MaterialToolbar toolbar;

  public ActivityDeviceSocketKp03c0100EnergyDataStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfig, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout layoutRoot, @NonNull LinearLayout layoutConfig,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonConfig = buttonConfig;
    this.fragmentContainer = fragmentContainer;
    this.layoutRoot = layoutRoot;
    this.layoutConfig = layoutConfig;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSocketKp03c0100EnergyDataStatisticsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are left unresolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSocketKp03c0100EnergyDataStatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the new root; attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.activity_device_socket_kp03c0100_energy_data_statistics, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSocketKp03c0100EnergyDataStatisticsBinding bind(
      @NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.button_config;
      Button buttonConfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfig == null) {
        break missingId;
      }

      // The FrameLayout found here is the fragment container; its id must exist even if no
      // fragment has been added yet.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, since the search looks only beneath
      // the root; it can never cause a missing-view error but throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layout_config;
      LinearLayout layoutConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfig == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDeviceSocketKp03c0100EnergyDataStatisticsBinding((LinearLayout) rootView,
          buttonConfig, fragmentContainer, layoutRoot, layoutConfig, toolbar);
    }
    // Only the four looked-up ids can be named here; for example, a missing layout_config gives a
    // message ending in id/layout_config.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
