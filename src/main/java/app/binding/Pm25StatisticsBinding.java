/*
 * Binds the PM2.5 statistics fragment layout, a ConstraintLayout root with thirteen required
 * children, into one object of final view references. inflate loads
 * fragment_device_pm25_data_statistics and hands the root to bind. Fragments that already have a
 * view can call bind on it directly. bind looks up every child by id in a fixed order and throws
 * as soon as one is absent, so a constructed instance never has an unresolved field. The children
 * include five TextViews, two MaterialButtons, three LinearLayouts, two nested ConstraintLayouts
 * and a TabLayout.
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

/**
 * PM25数据统计图表
 */
public final class Pm25StatisticsBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; it is the same object passed to bind, cast
     * to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView airQuality;

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonDate;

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
    public final com.google.android.material.button.MaterialButton textDataDescription;

    @NonNull
    public final TextView textRealTimeTitle;

    @NonNull
    public final TextView textRealTimeValue;

    @NonNull
    public final TextView textTodayMax;

    @NonNull
    public final TextView textYesterdayMax;

    public Pm25StatisticsBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView airQuality, @NonNull com.google.android.material.button.MaterialButton buttonDate,
                                  @NonNull LinearLayout fragmentContainer, @NonNull ConstraintLayout layoutCurrent,
                                  @NonNull ConstraintLayout layoutData, @NonNull LinearLayout layoutTodayMax,
                                  @NonNull LinearLayout layoutYesterdayMax, @NonNull TabLayout tabLayout,
                                  @NonNull com.google.android.material.button.MaterialButton textDataDescription, @NonNull TextView textRealTimeTitle,
                                  @NonNull TextView textRealTimeValue, @NonNull TextView textTodayMax,
                                  @NonNull TextView textYesterdayMax) {
        this.rootView = rootView;
        this.airQuality = airQuality;
        this.buttonDate = buttonDate;
        this.fragmentContainer = fragmentContainer;
        this.layoutCurrent = layoutCurrent;
        this.layoutData = layoutData;
        this.layoutTodayMax = layoutTodayMax;
        this.layoutYesterdayMax = layoutYesterdayMax;
        this.tabLayout = tabLayout;
        this.textDataDescription = textDataDescription;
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

    /**
     * Only the three-argument form is offered, so callers always pass a parent, which may be null,
     * and the attach flag. A fragment typically passes its container with false and returns
     * getRoot.
     */
    @NonNull
    public static Pm25StatisticsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the layout root itself.
        // Attaching, when requested, happens through addView, which throws a NullPointerException
        // if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_device_pm25_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Pm25StatisticsBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // id is reassigned before every lookup, so when a break leaves this block it still holds
        // the id that failed. The code after the block uses it to name that child.
        missingId:
        {
            // Lookups follow the constructor's argument order, starting with air_quality. A layout
            // missing several children reports only the first in this sequence.
            id = R.id.air_quality;
            TextView airQuality = ViewBindings.findChildViewById(rootView, id);
            if (airQuality == null) {
                break missingId;
            }

            id = R.id.button_date;
            // findChildViewById is generic, so the type check happens at this assignment. If the
            // view with button_date is not a MaterialButton, a ClassCastException is thrown here
            // rather than the missing-view error.
            com.google.android.material.button.MaterialButton buttonDate = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.text_data_description;
            // text_data_description is bound as a MaterialButton. As with button_date, a view of
            // another type under this id fails at this assignment with ClassCastException.
            com.google.android.material.button.MaterialButton textDataDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDataDescription == null) {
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

            // Last required child. Getting past this check means all thirteen lookups succeeded.
            id = R.id.text_yesterday_max;
            TextView textYesterdayMax = ViewBindings.findChildViewById(rootView, id);
            if (textYesterdayMax == null) {
                break missingId;
            }

            // The root cast requires fragment_device_pm25_data_statistics to have a
            // ConstraintLayout at its top. Any other root type throws ClassCastException even
            // though every child was found.
            return new Pm25StatisticsBinding((ConstraintLayout) rootView, airQuality, buttonDate,
                    fragmentContainer, layoutCurrent, layoutData, layoutTodayMax, layoutYesterdayMax,
                    tabLayout, textDataDescription, textRealTimeTitle, textRealTimeValue, textTodayMax,
                    textYesterdayMax);
        }
        // Worked case: if tab_layout is absent, id equals R.id.tab_layout when the break runs. The
        // message then reads "Missing required view with ID: " followed by a name ending in
        // "id/tab_layout".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
