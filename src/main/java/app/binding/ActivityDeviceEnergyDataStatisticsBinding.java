/*
 * Keeps typed references to the toolbar, tab strip and fragment container of one layout, each
 * found once by ID. Both inflate overloads inflate that layout and hand the root to bind, which
 * looks up the three children in a fixed order and either builds the instance or throws for the
 * first one absent.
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
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class ActivityDeviceEnergyDataStatisticsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the references as given; only bind checks that none is missing.
     */
    public ActivityDeviceEnergyDataStatisticsBinding(@NonNull LinearLayout rootView,
                                                      @NonNull FrameLayout fragmentContainer, @NonNull TabLayout tabLayout,
                                                      @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceEnergyDataStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays unattached and its XML layout parameters are not
        // resolved here.
        return inflate(inflater, null, false);
    }

    /**
     * The inflater itself never attaches, so root stays the inflated view and bind gets the right
     * base to search. Attaching, when asked, is a separate addView call, which needs parent to be
     * non-null.
     */
    @NonNull
    public static ActivityDeviceEnergyDataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_energy_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeviceEnergyDataStatisticsBinding bind(@NonNull View rootView) {
        // Each child is required; the first one missing is reported by its resource name.
        int id;
        // A failed lookup breaks out with id still naming that view. If fragment_container and
        // tab_layout exist but toolbar does not, id is R.id.toolbar when the exception is built.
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

            // Throws ClassCastException if the given root is not a LinearLayout.
            return new ActivityDeviceEnergyDataStatisticsBinding((LinearLayout) rootView,
                    fragmentContainer, tabLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
