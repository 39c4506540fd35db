/*
 * Binds the activity_device_thermostat_energy_data_statistics layout, a LinearLayout root with a
 * toolbar, a TabLayout and a FrameLayout container. inflate creates the layout without attaching,
 * adds it to parent on request and hands it to bind. bind resolves the three children in order,
 * returns the binding only when all are present, and otherwise throws, naming the first missing
 * id.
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

public final class ThermostatEnergyDataStatisticsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This is the FrameLayout from R.id.fragment_container. This class adds nothing to it and only
     * exposes the view.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Comes from R.id.tab_layout. No tabs are created here, so the TabLayout is held as inflated.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    public ThermostatEnergyDataStatisticsBinding(@NonNull LinearLayout rootView,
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
    public static ThermostatEnergyDataStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThermostatEnergyDataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always gets the layout root. A true attachToParent
        // with a null parent throws NullPointerException on addView below.
        View root = inflater.inflate(R.layout.activity_device_thermostat_energy_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThermostatEnergyDataStatisticsBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported by name.
        int id;
        missingId: {
            // Order is fragment_container, tab_layout, toolbar, and the earliest absent one is
            // reported. For example, if only toolbar were missing, the message would name toolbar.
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

            // The cast to LinearLayout comes after every lookup, so a missing child is reported
            // before a wrong root type.
            return new ThermostatEnergyDataStatisticsBinding((LinearLayout) rootView,
                    fragmentContainer, tabLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
