/*
 * Binds a power-statistics fragment layout with a ConstraintLayout root. It exposes a date button,
 * a tab layout, a fragment container, real-time and today/yesterday maximum text views, and the
 * layouts that group them. inflate builds the tree from the layout and passes it to bind. bind
 * resolves all eleven children by id and either returns a binding holding them or throws, naming
 * the first id not found. This class has only the three-argument inflate, so callers always state
 * a parent and whether to attach.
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

public final class PowerDataStatisticsBinding implements ViewBinding {
    /**
     * Unlike the other bindings in this package, the root here is a ConstraintLayout; getRoot
     * returns this exact type, and bind casts to it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonDate;

    @NonNull
    public final LinearLayout fragmentContainer;

    @NonNull
    public final ConstraintLayout layoutCurrent;

    @NonNull
    public final ConstraintLayout layoutData;

    @NonNull
    public final LinearLayout layoutTodayMax;

    @NonNull
    public final LinearLayout layoutYesterdayMax;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textRealTimeTitle;

    @NonNull
    public final TextView textRealTimeValue;

    @NonNull
    public final TextView textTodayMax;

    @NonNull
    public final TextView textYesterdayMax;

    /**
     * Assigns all twelve views exactly as passed, without null checks; bind is the path that
     * verifies each child was found first.
     */
    public PowerDataStatisticsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonDate,
            @NonNull LinearLayout fragmentContainer,
            @NonNull ConstraintLayout layoutCurrent,
            @NonNull ConstraintLayout layoutData,
            @NonNull LinearLayout layoutTodayMax,
            @NonNull LinearLayout layoutYesterdayMax,
            @NonNull TabLayout tabLayout,
            @NonNull TextView textRealTimeTitle,
            @NonNull TextView textRealTimeValue,
            @NonNull TextView textTodayMax,
            @NonNull TextView textYesterdayMax
    ) {
        this.rootView = rootView;
        this.buttonDate = buttonDate;
        this.fragmentContainer = fragmentContainer;
        this.layoutCurrent = layoutCurrent;
        this.layoutData = layoutData;
        this.layoutTodayMax = layoutTodayMax;
        this.layoutYesterdayMax = layoutYesterdayMax;
        this.tabLayout = tabLayout;
        this.textRealTimeTitle = textRealTimeTitle;
        this.textRealTimeValue = textRealTimeValue;
        this.textTodayMax = textTodayMax;
        this.textYesterdayMax = textYesterdayMax;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PowerDataStatisticsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // False is always passed to the inflater, so the parent only supplies the root's layout
        // params. If attachToParent is true, parent must be non-null because addView is then
        // called on it directly.
        View root = inflater.inflate(R.layout.fragment_device_power_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PowerDataStatisticsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so when a null result breaks out of this block, id
        // names the view that failed. For example, if text_today_max is missing, the first nine
        // lookups succeed, the break leaves id at R.id.text_today_max, and text_yesterday_max is
        // never looked up.
        missingId:
        {
            id = R.id.button_date;
            MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
            if (buttonDate == null) {
                break missingId;
            }

            id = R.id.fragment_container;
            LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.layout_current;
            ConstraintLayout layoutCurrent = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrent == null) {
                break missingId;
            }

            id = R.id.layout_data;
            ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
            if (layoutData == null) {
                break missingId;
            }

            id = R.id.layout_today_max;
            LinearLayout layoutTodayMax = ViewBindings.findChildViewById(rootView, id);
            if (layoutTodayMax == null) {
                break missingId;
            }

            id = R.id.layout_yesterday_max;
            LinearLayout layoutYesterdayMax = ViewBindings.findChildViewById(rootView, id);
            if (layoutYesterdayMax == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.text_real_time_title;
            TextView textRealTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRealTimeTitle == null) {
                break missingId;
            }

            id = R.id.text_real_time_value;
            TextView textRealTimeValue = ViewBindings.findChildViewById(rootView, id);
            if (textRealTimeValue == null) {
                break missingId;
            }

            id = R.id.text_today_max;
            TextView textTodayMax = ViewBindings.findChildViewById(rootView, id);
            if (textTodayMax == null) {
                break missingId;
            }

            id = R.id.text_yesterday_max;
            TextView textYesterdayMax = ViewBindings.findChildViewById(rootView, id);
            if (textYesterdayMax == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the ConstraintLayout cast throws
            // ClassCastException if the inflated root is another type.
            return new PowerDataStatisticsBinding(
                    (ConstraintLayout) rootView,
                    buttonDate,
                    fragmentContainer,
                    layoutCurrent,
                    layoutData,
                    layoutTodayMax,
                    layoutYesterdayMax,
                    tabLayout,
                    textRealTimeTitle,
                    textRealTimeValue,
                    textTodayMax,
                    textYesterdayMax
            );
        }
        // Converts the failing id into its "package:type/entry" resource name so the exception
        // text identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
