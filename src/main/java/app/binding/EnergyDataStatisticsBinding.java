/*
 * Wraps the views of the activity_kd05p6036_energy_data_statistics layout in one object with
 * typed, non-null fields. Callers either go through inflate, which hands the new root to bind, or
 * call bind on a view tree they already hold. bind looks up each required child by ID and builds
 * the binding only when all three are found; otherwise it throws.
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

public final class EnergyDataStatisticsBinding implements ViewBinding {
    @NonNull public final FrameLayout fragmentContainer;
    @NonNull public final LinearLayout rootView;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final MaterialToolbar toolbar;

    public EnergyDataStatisticsBinding(@NonNull LinearLayout rootView,
                                       @NonNull FrameLayout fragmentContainer,
                                       @NonNull TabLayout tabLayout, @NonNull MaterialToolbar toolbar) {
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
    public static EnergyDataStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and the caller must
        // place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnergyDataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attaching is done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_kd05p6036_energy_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnergyDataStatisticsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being searched, so after a break it names the first missing view.
        // For example, if tab_layout is absent, the message names tab_layout and toolbar is never
        // searched.
        missingId:
        {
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

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here, after all IDs have been found.
            return new EnergyDataStatisticsBinding((LinearLayout) rootView, fragmentContainer,
                    tabLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
