/*
 * Binds the energy statistics screen layout, a LinearLayout root holding a fragment container, a
 * tab strip and a toolbar. inflate builds the tree and calls bind, which checks three ids in order
 * and either returns a binding holding them or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class BoilerCompanionEnergyStatisticsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout fragmentContainer;

  public final TabLayout tabLayout;

  public final MaterialToolbar toolbar;

  public BoilerCompanionEnergyStatisticsBinding(LinearLayout rootView,
      FrameLayout fragmentContainer, TabLayout tabLayout,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BoilerCompanionEnergyStatisticsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BoilerCompanionEnergyStatisticsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root take layout params from the
    // parent; addView attaches it only when asked. Parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_device_boiler_companion_kp1c17_energy_data_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoilerCompanionEnergyStatisticsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run fragment_container, tab_layout, then toolbar. If both tab_layout and toolbar are
    // absent, the error names tab_layout.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views are non-null here; the cast requires the root itself to be a LinearLayout.
      return new BoilerCompanionEnergyStatisticsBinding((LinearLayout) rootView, fragmentContainer,
          tabLayout, toolbar);
    }
    // Reached only by a break; id holds the failing id, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
