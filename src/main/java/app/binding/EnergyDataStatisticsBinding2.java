/*
 * Inflates a layout with a LinearLayout root and binds two views found under it, a FrameLayout and
 * a toolbar, into final fields. Both inflate overloads lead to bind. bind looks up the two ids in
 * order and throws a NullPointerException naming the first one that is absent. The FrameLayout is
 * only held as a reference here.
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
import com.fenmedex.app.R;

public final class EnergyDataStatisticsBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final MaterialToolbar toolbar;

    public EnergyDataStatisticsBinding2(@NonNull LinearLayout rootView,
                                         @NonNull FrameLayout fragmentContainer,
                                         @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EnergyDataStatisticsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root unattached and without
        // layout parameters generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EnergyDataStatisticsBinding2 inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root, then attaches by hand when
        // asked; attachToParent with a null parent throws from addView.
        View root = inflater.inflate(R.layout.activity_kp1c1800_energy_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnergyDataStatisticsBinding2 bind(@NonNull View rootView) {
        // A failed lookup breaks out with its id kept for the error below.
        int id;
        missingId:
        {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // If fragment_container and toolbar are both missing, only fragment_container is
            // reported because it is looked up first.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new EnergyDataStatisticsBinding2((LinearLayout) rootView, fragmentContainer,
                    toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
