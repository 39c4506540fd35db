/*
 * Holds typed, final references to the eleven required child views of the
 * fragment_device_temp_data_statistics layout, whose root is a ConstraintLayout. Only the
 * three-argument inflate exists, so callers either pass a parent and an attach flag explicitly or
 * call bind on an existing tree. bind checks the views in a fixed order and throws a
 * NullPointerException with the resource name of the first missing one; otherwise every field is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.fenmedex.app.R;

public final class TempDataStatisticsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind fills this from the view with id text_data_description, so that view must be a
     * MaterialButton in the layout, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final MaterialButton dataDescriptionButton;

    @NonNull
    public final TextView realTimeTempText;

    @NonNull
    public final MaterialButton dateButton;

    @NonNull
    public final LinearLayout fragmentContainer;

    @NonNull
    public final LinearLayout currentLayout;

    @NonNull
    public final ConstraintLayout dataLayout;

    @NonNull
    public final LinearLayout todayMaxLayout;

    @NonNull
    public final LinearLayout yesterdayMaxLayout;

    @NonNull
    public final TextView todayMaxText;

    @NonNull
    public final TextView yesterdayMaxText;

    @NonNull public final TabLayout tabLayout;

    /**
     * The parameters are positional and partly share types (four LinearLayouts, three TextViews,
     * two MaterialButtons), so swapping two of a kind compiles silently; keep this order in step
     * with the call at the end of bind.
     */
    public TempDataStatisticsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton dateButton, @NonNull LinearLayout fragmentContainer,
            @NonNull LinearLayout currentLayout,
            @NonNull ConstraintLayout dataLayout,
            @NonNull LinearLayout todayMaxLayout,
            @NonNull LinearLayout yesterdayMaxLayout,
            @NonNull TabLayout tabLayout,
            @NonNull MaterialButton dataDescriptionButton,
            @NonNull TextView realTimeTempText,
            @NonNull TextView todayMaxText,
            @NonNull TextView yesterdayMaxText) {
        this.rootView = rootView;
        this.dateButton = dateButton;
        this.fragmentContainer = fragmentContainer;
        this.currentLayout = currentLayout;
        this.dataLayout = dataLayout;
        this.todayMaxLayout = todayMaxLayout;
        this.yesterdayMaxLayout = yesterdayMaxLayout;
        this.tabLayout = tabLayout;
        this.dataDescriptionButton = dataDescriptionButton;
        this.realTimeTempText = realTimeTempText;
        this.todayMaxText = todayMaxText;
        this.yesterdayMaxText = yesterdayMaxText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TempDataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the inflated ConstraintLayout, which
        // bind casts; parent, if given, only supplies layout params until the manual addView
        // below.
        View root = inflater.inflate(R.layout.fragment_device_temp_data_statistics, parent, false);
        // A true flag with a null parent throws a NullPointerException from addView before any
        // binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TempDataStatisticsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // Lookups run in id-name order, not field order; if dataLayout is absent, for example, the
        // three earlier views are found, id is left at R.id.layout_data, and the exception names
        // layout_data.
        missingId: {
            id = R.id.button_date;
            MaterialButton dateButton = ViewBindings.findChildViewById(rootView, id);
            if (dateButton == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.layout_current;
            LinearLayout currentLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentLayout == null) {
                break missingId;
            }

            id = R.id.layout_data;
            ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataLayout == null) {
                break missingId;
            }

            id = R.id.layout_today_max;
            LinearLayout todayMaxLayout = ViewBindings.findChildViewById(rootView, id);
            if (todayMaxLayout == null) {
                break missingId;
            }

            id = R.id.layout_yesterday_max;
            LinearLayout yesterdayMaxLayout = ViewBindings.findChildViewById(rootView, id);
            if (yesterdayMaxLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.text_data_description;
            MaterialButton dataDescriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (dataDescriptionButton == null) {
                break missingId;
            }

            id = R.id.text_real_time_temp;
            TextView realTimeTempText = ViewBindings.findChildViewById(rootView, id);
            if (realTimeTempText == null) {
                break missingId;
            }

            id = R.id.text_today_max;
            TextView todayMaxText = ViewBindings.findChildViewById(rootView, id);
            if (todayMaxText == null) {
                break missingId;
            }

            id = R.id.text_yesterday_max;
            TextView yesterdayMaxText = ViewBindings.findChildViewById(rootView, id);
            if (yesterdayMaxText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the lookups do not check the root's
            // type, so a layout whose root is not a ConstraintLayout fails here with
            // ClassCastException.
            return new TempDataStatisticsBinding((ConstraintLayout) rootView, dateButton,
                    fragmentContainer, currentLayout, dataLayout, todayMaxLayout,
                    yesterdayMaxLayout, tabLayout, dataDescriptionButton, realTimeTempText,
                    todayMaxText, yesterdayMaxText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
