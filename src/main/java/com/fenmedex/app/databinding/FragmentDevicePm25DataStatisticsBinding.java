/*
 * Wraps the fragment_device_pm25_data_statistics layout with typed references to its root
 * ConstraintLayout and thirteen children. These are the same set as in
 * FragmentDeviceHumDataStatisticsBinding plus a TextView airQuality, which is checked first.
 * inflate builds the tree and passes the root to bind, which looks up each child by id in
 * declaration order and constructs the binding. The first absent id ends the lookup with an
 * exception carrying its name, so a returned binding has all thirteen fields set.
 */
package com.fenmedex.app.databinding;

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
 * Every field is public and final and is assigned once by the constructor; a fresh view tree needs
 * a fresh binding.
 */
public final class FragmentDevicePm25DataStatisticsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * First in the lookup order, so a layout missing air_quality fails on that id before any other
     * id is checked.
     */
    @NonNull
    public final TextView airQuality;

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

    /**
     * Named like a text view but typed as a MaterialButton; the layout, this field and the lookup
     * in bind have to agree on that type.
     */
    @NonNull
    public final MaterialButton textDataDescription;

    @NonNull
    public final TextView textRealTimeTitle;

    @NonNull
    public final TextView textRealTimeValue;

    @NonNull
    public final TextView textTodayMax;

    @NonNull
    public final TextView textYesterdayMax;

    public FragmentDevicePm25DataStatisticsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView airQuality, @NonNull MaterialButton buttonDate,
            @NonNull LinearLayout fragmentContainer, @NonNull ConstraintLayout layoutCurrent,
            @NonNull ConstraintLayout layoutData, @NonNull LinearLayout layoutTodayMax,
            @NonNull LinearLayout layoutYesterdayMax, @NonNull TabLayout tabLayout,
            @NonNull MaterialButton textDataDescription, @NonNull TextView textRealTimeTitle,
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

    /**
     * Returns the root given to bind, narrowed to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The inflater gets parent but attach set to false, so parent only provides layout params;
     * when attachToParent is true the root is added once via addView, which needs a non-null
     * parent.
     */
    @NonNull
    public static FragmentDevicePm25DataStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_pm25_data_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw, and that exception propagates out of inflate.
        return bind(root);
    }

    /**
     * Runs thirteen lookups in field order. For example, if air_quality and button_date are
     * present but fragment_container is absent, the exception names fragment_container, and
     * layout_current onward are never searched.
     */
    @NonNull
    public static FragmentDevicePm25DataStatisticsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.air_quality;
            // findChildViewById looks through the children of rootView and their subtrees, not
            // rootView itself, and gives null for an absent id; the result is cast to TextView on
            // assignment, so a view of another type throws ClassCastException here.
            TextView airQuality = ViewBindings.findChildViewById(rootView, id);
            if (airQuality == null) {
                break missingId;
            }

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

            id = R.id.text_data_description;
            MaterialButton textDataDescription = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.text_yesterday_max;
            TextView textYesterdayMax = ViewBindings.findChildViewById(rootView, id);
            if (textYesterdayMax == null) {
                break missingId;
            }

            // Reached only with all thirteen views found; rootView must be a ConstraintLayout or
            // this cast throws.
            return new FragmentDevicePm25DataStatisticsBinding((ConstraintLayout) rootView,
                    airQuality, buttonDate, fragmentContainer, layoutCurrent, layoutData,
                    layoutTodayMax, layoutYesterdayMax, tabLayout, textDataDescription,
                    textRealTimeTitle, textRealTimeValue, textTodayMax, textYesterdayMax);
        }
        // Runs only after a break. This local and the label share a name, but labels have their
        // own namespace in Java. getResourceName turns the numeric id left in id into its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Raised as a NullPointerException that names the first absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
